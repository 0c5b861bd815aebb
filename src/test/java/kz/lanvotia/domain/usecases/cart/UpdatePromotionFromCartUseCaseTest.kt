package kz.lanvotia.domain.usecases.cart

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import analytics.CartNewAnalytics
import app.cart2.CartRepositoryWrapper
import app.city.CityDataStoreHolder
import app.city.CityDataStoreWrapper
import app.di4.get
import app.di4.parts.PartsGraph
import cartmanager.CartManager
import kotlinx.coroutines.runBlocking
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.domain.models.AddPromotionToCartRequest
import kz.lanvotia.mobile.start.StubServer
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
import ui.cart.CartItem2
import ui.cart.CartPromotionsInput

/** The cart's presents (kovsh) changed for a guest in Almaty on the stand-in: the held ones go before the chosen ones come in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdatePromotionFromCartUseCaseTest {
    @get:Rule
    val server = StubServer()
    private lateinit var graph: PartsGraph

    @Before
    fun start() {
        graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))
        runBlocking { graph.get(CityDataStoreWrapper::class.java).dataStore.saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы") }
    }

    @Test
    fun theHeldPresentIsTakenOffAndTheChosenOnePutIn() = runBlocking {
        val cart = graph.get(CartRepository::class.java)
        val manager = graph.get(CartManager::class.java)
        manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
        graph.get(CartIdHolder::class.java).setCartId((manager.getCart(true) as ApiResult.Success).data.id)
        val held = AddPromotionToCartRequest.Rule(listOf(AddPromotionToCartRequest.Rule.ChosenProduct("100012", "product")), "r-1001-1")
        cart.addPromotionToCart(AddPromotionToCartRequest("pms-1001", listOf(held)))

        val useCase = UpdatePromotionFromCartUseCase(
            cart,
            CartRepositoryWrapper(cart),
            graph.get(CartNewAnalytics::class.java),
            GetOrdersUseCase(graph.get(CityDataStoreHolder::class.java), manager, graph.get()),
        )
        val holds = CartPromotionsInput(promotions = listOf(CartItem2("100012", "", "", 0, 0, false, "pms-1001", "r-1001-1", "product", 1)))
        val chosen = AddPromotionToCartRequest.Rule(listOf(AddPromotionToCartRequest.Rule.ChosenProduct("100010", "product")), "r-1003-1")
        useCase(holds, arrayListOf(AddPromotionToCartRequest("pms-1003", listOf(chosen), refSku = "100001")))

        val promotions = (cart.getCart(false) as ApiResult.Success).data.promotions.orEmpty()
        assertEquals(listOf("pms-1003" to "r-1003-1"), promotions.map { it.promoId to it.ruleId })
    }
}
