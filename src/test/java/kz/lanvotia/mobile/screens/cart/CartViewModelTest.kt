package kz.lanvotia.mobile.screens.cart

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.city.CityDataStoreWrapper
import app.di4.PartGraphs
import app.di4.parts.PartsGraph
import cartmanager.CartManager
import kotlinx.coroutines.runBlocking
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.domain.models.AddPromotionToCartRequest
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitEntity
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.until
import marketing.MarketingUnitParams
import network.AppSettingsStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import params.AddProductParams
import repository.CartIdHolder
import repository.CartRepository
import result.ApiResult
import result.ApiResult2

/** The older cart screen's view model as the app's graph makes it, for a guest in Almaty on the store-API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartViewModelTest {
    @get:Rule
    val server = StubServer()
    private lateinit var graph: PartsGraph

    @Before
    fun start() {
        graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))
        runBlocking { graph.get(CityDataStoreWrapper::class.java).dataStore.saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы") }
    }

    private fun CartViewModel.total(cartId: String): String? {
        cartContentValue.value = null
        getCartContent(CheckoutInfoEntity(cartId = cartId))
        until("the cart's content") { cartContentValue.value != null }
        return (cartContentValue.value as ApiResult.Success).data.calculation?.grandTotal
    }

    @Test
    fun theCartShowsTheServersTotalsAndAPromoCodeTakenOffComesOffTheTotal() {
        val cartId = runBlocking {
            val manager = graph.get(CartManager::class.java)
            manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            (manager.getCart(true) as ApiResult.Success).data.id
        }
        val model = PartGraphs.viewModels.getValue(CartViewModel::class.java)(graph, SavedStateHandle()) as CartViewModel

        assertEquals("489990", model.total(cartId))
        assertEquals(listOf("100001"), (model.cartContentValue.value as ApiResult.Success).data.products!!.map { it.sku })

        runBlocking {
            graph.get(CartRepository::class.java)
                .addMarketingUnitToCart(MarketingUnitParams("WELCOME10", "op-1", MarketingUnitEntity.Type.PROMO_CODE))
        }
        assertEquals("459990", model.total(cartId))

        model.deactivatePromo("WELCOME10")
        until("the promo code taken off") { model.promoDeactivatedEvent.value != null }
        assertEquals("489990", model.total(cartId))
    }

    @Test
    fun aPromoCodeTheCartDoesNotHoldIsNotReportedTakenOff() {
        val cartId = runBlocking {
            val manager = graph.get(CartManager::class.java)
            manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            (manager.getCart(true) as ApiResult.Success).data.id
        }
        val model = PartGraphs.viewModels.getValue(CartViewModel::class.java)(graph, SavedStateHandle()) as CartViewModel

        model.deactivatePromo("WELCOME10")
        // the server refuses (no promo code in the cart): its answer is given a moment to arrive
        val settled = System.currentTimeMillis() + 1500
        until("the server's answer") { System.currentTimeMillis() > settled }
        assertEquals(null, model.promoDeactivatedEvent.value)
        assertEquals("489990", model.total(cartId))
    }

    @Test
    fun aGiftTakenOffTheCartIsGoneFromIt() {
        val cart = graph.get(CartRepository::class.java)
        val gift = runBlocking {
            val manager = graph.get(CartManager::class.java)
            manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            // a guest whose cart id the app keeps (as the basket's new cart saves it)
            graph.get(CartIdHolder::class.java).setCartId((manager.getCart(true) as ApiResult.Success).data.id)
            val chosen = AddPromotionToCartRequest.Rule(listOf(AddPromotionToCartRequest.Rule.ChosenProduct("100012", "product")), "r-1001-1")
            val withGift = cart.addPromotionToCart(AddPromotionToCartRequest("pms-1001", listOf(chosen), refSku = "100001"))
            (withGift as ApiResult.Success).data.promotions!!.single()
        }
        val model = PartGraphs.viewModels.getValue(CartViewModel::class.java)(graph, SavedStateHandle()) as CartViewModel

        model.cart.observeForever { }
        model.deleteCartPromotion(listOf(gift.id!!, gift.promoId!!, gift.ruleId!!))
        until("the cart after the gift was taken off") { model.cart.value is ApiResult2.Success }
        assertEquals(emptyList<Any>(), (model.cart.value as ApiResult2.Success).data!!.promotions)
        assertEquals(emptyList<Any>(), runBlocking { (cart.getCart(false) as ApiResult.Success).data.promotions })
    }
}
