package kz.lanvotia.mobile.screens.productDetails.inventory

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.city.data.CityDataSource
import app.di4.parts.PartsGraph
import app.di4.parts.ProductGraph
import app.location.ServicePointsStockDelivery
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapInventoryViewModelTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph()
    private val viewModel = ProductGraph.viewModels().getValue(MapInventoryViewModel::class.java)(graph, SavedStateHandle())
        as MapInventoryViewModel

    @Before
    fun selectAlmaty() = runBlocking {
        graph.get(CityDataSource::class.java).saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы")
        Unit
    }

    private fun stores(productId: String): List<ServicePointsStockDelivery> {
        viewModel.stores.value = null
        viewModel.loadStores(productId)
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.stores.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.stores.value!!
    }

    @Test
    fun aSearchKeepsTheStoresWhoseNameOrAddressMatches() {
        viewModel.state = viewModel.state.copy(search = "абая")

        assertEquals(listOf("Магазин на Абая"), stores("100001").map { it.storeAdapterModel!!.name })
    }
}
