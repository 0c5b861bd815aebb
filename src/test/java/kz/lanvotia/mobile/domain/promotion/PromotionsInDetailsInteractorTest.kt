package kz.lanvotia.mobile.domain.promotion

import android.app.Application
import analytics.CartNewAnalytics
import app.city.CityDataStoreHolder
import app.city.CityDataStoreWrapper
import app.di4.parts.PartsGraph
import cartmanager.CartManager
import kotlinx.coroutines.runBlocking
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import kz.lanvotia.domain.usecases.cart.AddPromotionToCartUseCase
import kz.lanvotia.domain.usecases.cart.GetOrdersUseCase
import kz.lanvotia.domain.usecases.cart.UpdatePromotionInCartUseCase
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import params.AddProductParams
import repository.CartRepository
import result.ApiResult

/** A set chosen on the product page for a product in the cart, for a guest in Almaty on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromotionsInDetailsInteractorTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph()

    @Test
    fun aSetChosenOnTheProductPageGoesIntoTheServersCartForThatLine() = runBlocking {
        graph.get(CityDataStoreWrapper::class.java).dataStore.saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы")
        val manager = graph.get(CartManager::class.java)
        manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
        val lineId = (manager.getCart(true) as ApiResult.Success).data.products!!.single().id
        val city = graph.get(CityDataStoreHolder::class.java)
        val orders = GetOrdersUseCase(city, manager, graph.get(app.device.DeviceInfoProvider::class.java))
        val repository = graph.get(CartRepository::class.java)
        val interactor = PromotionsInDetailsInteractor(
            AddPromotionToCartUseCase(repository, manager, orders),
            UpdatePromotionInCartUseCase(repository, manager, orders),
            graph.get(CartNewAnalytics::class.java), orders, manager,
        )
        val set = PromotionUIModel("set-airpods", false, null, null, null, null, null, 1, null, null, null, null, null,
            "r-1003-1", null, null, null, null, null)

        interactor(false, ProductCC(sku = "100010", type = "product"), set, "100001")

        val chosen = (repository.getCart(false) as ApiResult.Success).data.promotions!!.single()
        assertEquals("set-airpods" to "r-1003-1", chosen.promoId to chosen.ruleId)
        assertEquals(lineId to "100001", chosen.referenceProductId to chosen.referenceProductSku)
    }
}
