package kz.lanvotia.mobile.screens.productDetails.choosePromotions

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataStore
import app.di4.parts.PartsGraph
import app.di4.parts.ProductGraph
import cartmanager.CartManager
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.products.Result
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.until
import network.AppSettingsStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import params.AddProductParams
import repository.CartIdHolder
import result.ApiResult

/**
 * The set sheet's view model (made by the product graph): for a product already in the cart, the set
 * chosen in the sheet is put on the product's line at the store before the sheet closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChoosePromotionViewModelTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))

    @Test
    fun `a set chosen for a product in the cart is put on its line at the store`() {
        val cartId = runBlocking {
            CityDataStore(graph.context).saveUserCity(ALMATY, "Алматы")
            // the guest's cart holds the black iPhone 15 (100001)
            val manager = graph.get(CartManager::class.java)
            manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            (manager.getCart(true) as ApiResult.Success).data.id.also { graph.get(CartIdHolder::class.java).setCartId(it) }
        }
        val model = ProductGraph.viewModels().getValue(ChoosePromotionViewModel::class.java)(graph, SavedStateHandle()) as ChoosePromotionViewModel
        model.parentProductParams = ChoosePromotionsParentProductParams("100001", isProductInCart = true, selectedSetSku = "")
        // the stand-in's set of the iPhone with AirPods Pro 2 chosen (as the sheet's row leaves it)
        model.newPromotion = PromotionUIModel(
            id = "set-airpods", isRequired = false, labels = null, mainEntityType = "product", promoEntityType = "product",
            multiplicity = null, promoId = "pms-1003", quantity = 1, referenceProductId = null, referenceProductSku = null,
            result = Result(products = listOf(ProductCC(sku = "100010", type = "product"))), rule1cId = null, rule1cType = null,
            ruleId = "r-1003-1", ruleName = null, title = null, type = "product", chosenProducts = null, isAvailable = true,
        )
        val scope = CoroutineScope(Dispatchers.Main)
        var closed = false
        scope.launch { model.updates.collect { closed = true } }

        model.tryAddOrUpdate()
        until { closed }
        scope.cancel()
        val promotions = JSONObject(URL(server.url + "cart/api/v2/carts/$cartId?city_id=$ALMATY").readText()).getJSONArray("promotions")
        assertEquals(1, promotions.length())
        assertEquals("set-airpods", promotions.getJSONObject(0).getString("promo_id"))
        assertEquals("100001", promotions.getJSONObject(0).getString("reference_product_sku"))
        assertEquals("100010", promotions.getJSONObject(0).getJSONArray("chosen_products").getJSONObject(0).getString("sku"))
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
    }
}
