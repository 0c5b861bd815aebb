package kz.lanvotia.mobile.screens.productlist

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.search.services.SearchApi
import app.cart.api.PromotionApi
import app.city.CityDataStoreHolder
import app.city.data.CityDataStore
import kotlinx.coroutines.runBlocking
import kz.lanvotia.data.repositories.PromotionsRepositoryImpl
import kz.lanvotia.search.StandInServer
import kz.lanvotia.search.data.repositories.KatalogSearchRepositoryImpl
import kz.lanvotia.search.domain.usecase.GetProductOrServiceListUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.state.UiState

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductListViewModelTest {
    private val server = StandInServer()
    private val city = CityDataStoreHolder(CityDataStore(ApplicationProvider.getApplicationContext<Context>()))
    private val viewModel = ProductListViewModel(
        GetProductOrServiceListUseCase(KatalogSearchRepositoryImpl(server.api(SearchApi::class.java), city), city),
        PromotionsRepositoryImpl(server.api(PromotionApi::class.java)),
        city,
    )

    @After
    fun stop() = server.stop()

    /** The skus of the category's first page in Almaty with [filters]. */
    private fun list(filters: Map<String, List<String>>): List<String> {
        runBlocking { city.dataStore.saveUserCity(StandInServer.ALMATY, "Алматы") }
        viewModel.loadProducts("", "smartphones-gadgets", 1, filters)
        val deadline = System.currentTimeMillis() + 20_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (viewModel.resultsState.value !is UiState.Success<*> && System.currentTimeMillis() < deadline)
        assertEquals(viewModel.total.value, viewModel.products.size)
        return viewModel.products.map { it.sku.orEmpty() }.sorted()
    }

    @Test
    fun theFiltersOfACategoryLeaveOnlyTheirProductsAndAFreshFirstPageReplacesTheList() {
        // The stand-in's Samsung products under phones and gadgets (phones, watches).
        assertEquals(listOf("100004", "100005", "100009"), list(mapOf("brand" to listOf("samsung"))))
        // Another brand chosen: its products only, none of the former list's left.
        assertEquals(listOf("100001", "100002", "100003", "100008", "100010"), list(mapOf("brand" to listOf("apple"))))
    }
}
