package kz.lanvotia.mobile.screens.delivery.domain.useCase

import app.cart2.GetCartContentUseCase
import app.city.data.CityDataSource
import app.di4.Graph
import app.di4.get
import cartmanager.CartManager
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.delivery.domain.models.DeliveryOption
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
 * The delivery options for the cart at checkout from the app's start: courier and pickup as the
 * stand-in's booking service offers them for the cart in the user's city; the extra courier
 * option of the one delivery type that asks for it comes only while no delivery dates are known.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DeliveryOptionsUseCaseTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun theCartIsOfferedCourierAndPickupAndNoExtraCourierWhileDatesAreKnown() {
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
        val useCase = DeliveryOptionsUseCase(graph.get(), DeliveryTypeUseCase())
        fun options(deliveryType: String) = await("the delivery options") { useCase.loadDeliveryOptions(deliveryType, true) }

        val offered = options("")
        assertEquals(listOf(ShippingEntity.Type.PICKUP, ShippingEntity.Type.COURIER), offered.map { it.type })
        assertEquals(listOf(false), offered.filterIsInstance<DeliveryOption.Courier>().map { it.isDelivery })
        // the courier's dates are known, so the type that asks for the extra courier option gets none
        assertEquals(listOf(false), options("5f5f1e3b4c8a49e692fefd70").filterIsInstance<DeliveryOption.Courier>().map { it.isDelivery })
    }
}
