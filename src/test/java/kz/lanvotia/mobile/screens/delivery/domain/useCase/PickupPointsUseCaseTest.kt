package kz.lanvotia.mobile.screens.delivery.domain.useCase

import app.cart2.GetCartContentUseCase
import app.city.data.CityDataSource
import app.di4.Graph
import app.di4.get
import app.map.MapFilterParams
import cartmanager.CartManager
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.await
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import params.AddProductParams
import result.ApiResult

/**
 * The pickup places for the cart at checkout from the app's start: the stores that hold the
 * cart's product in the user's city (the stand-in's stock), narrowed by the map's search text and
 * ordered nearest first from the map's point.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PickupPointsUseCaseTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun theMapsSearchAndPointNarrowAndOrderTheCartsPickupStores() {
        val activity = Start.launch().get()
        val tile = activity.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(activity) }
        val graph = App.instance!!.generatedComponent() as Graph

        val cart = graph.get<CartManager>()
        val cartId = await("the product in the cart") {
            graph.get<CityDataSource>().saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы")
            cart.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            (cart.getCart(true) as ApiResult.Success).data.id
        }
        CartContentEntity.setCurrent(await("the cart at checkout") {
            (GetCartContentUseCase(graph.get())(CheckoutInfoEntity(cartId = cartId)) as ApiResult.Success).data
        })
        val useCase = PickupPointsUseCase(graph.get(), graph.get())
        fun places(filter: MapFilterParams): List<String> = await("the pickup places") {
            (useCase.loadPickupPoints(filter, false, true) as ApiResult.Success<List<StoreAdapterModel>>).data.map { it.name }
        }

        // both Almaty stores hold the product; the search keeps the one on Abay avenue
        assertEquals(setOf("Магазин ТРЦ Mega Alma-Ata", "Магазин на Абая"), places(MapFilterParams()).toSet())
        assertEquals(listOf("Магазин на Абая"), places(MapFilterParams(search = "абая")))
        // a point beside the Abay store puts it first, one beside Mega puts Mega first
        assertEquals("Магазин на Абая", places(MapFilterParams(lat = 43.241, lng = 76.906)).first())
        assertEquals("Магазин ТРЦ Mega Alma-Ata", places(MapFilterParams(lat = 43.2, lng = 76.89)).first())
    }
}
