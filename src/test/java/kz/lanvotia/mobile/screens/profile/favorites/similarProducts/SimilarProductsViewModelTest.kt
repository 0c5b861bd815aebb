package kz.lanvotia.mobile.screens.profile.favorites.similarProducts

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataStore
import app.di4.parts.PartsGraph
import app.di4.parts.ProfileGraph
import basemodels.UIState
import cartmanager.CartManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.until
import network.AppSettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import params.AddProductParams
import repository.CartIdHolder
import result.ApiResult

/**
 * The similar-products sheet's view model (made by the profile graph): the store's similar products
 * of a product, each marked in the cart by the cart's lines (a line's sku, not its line id).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SimilarProductsViewModelTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))

    @Test
    fun `the similar products of a product come marked in the cart where the cart holds them`() {
        runBlocking {
            CityDataStore(graph.context).saveUserCity(ALMATY, "Алматы")
            // the guest's cart holds the black iPhone 15 (100001)
            val manager = graph.get(CartManager::class.java)
            manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            graph.get(CartIdHolder::class.java).setCartId((manager.getCart(true) as ApiResult.Success).data.id)
        }
        val model = ProfileGraph.viewModels().getValue(SimilarProductsViewModel::class.java)(graph, SavedStateHandle()) as SimilarProductsViewModel
        val scope = CoroutineScope(Dispatchers.Main)
        var state: UIState<List<app.ui.components.ProductPLP>>? = null
        scope.launch { model.productsStateFlow.collect { state = it } }

        // products like the blue iPhone 15 (100002): the black one of its model first
        model.onStart("100002", ApplicationProvider.getApplicationContext())
        until { state is UIState.Success }
        val products = (state as UIState.Success).value
        scope.cancel()
        assertEquals("100001", products.first().sku)
        assertTrue(products.first().isInCart)
        assertEquals(emptyList<String>(), products.drop(1).filter { it.isInCart }.map { it.sku })
        assertTrue(products.none { it.sku == "100002" })
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
    }
}
