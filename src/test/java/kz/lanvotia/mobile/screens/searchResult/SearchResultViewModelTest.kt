package kz.lanvotia.mobile.screens.searchResult

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.search.services.ReesProxyApi
import api.search.services.SuperSearchApi
import app.city.CityDataStoreHolder
import app.cart.api.PromotionApi
import app.city.data.CityDataStore
import app.sort.SortOptions
import app.urls.LanvotiaUrls
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.models.ImageSize
import kz.lanvotia.data.repositories.PromotionsRepositoryImpl
import kz.lanvotia.data.repositories.WishListRepositoryImpl
import kz.lanvotia.data.session.SessionManagerImpl
import kz.lanvotia.domain.usecases.GetWishlistUseCase
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.domain.SearchProductUseCase
import kz.lanvotia.search.StandInServer
import kz.lanvotia.search.data.repositories.SearchProductRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import searchanalytics.SearchResultsAnalytics
import superapp.InMemorySuperAppManager
import api.WishListApi
import ui.state.UiState

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchResultViewModelTest {
    private val server = StandInServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val city = CityDataStoreHolder(CityDataStore(context))
    private val superApp = InMemorySuperAppManager()
    private val urls = object : LanvotiaUrls {
        override suspend fun getBaseUrl() = ""
        override fun buildImageUrl(image: String, imageSize: ImageSize) = image
    }
    private val session = SessionManagerImpl(context.getSharedPreferences("kz.lanvotia.mobile.SHARED_PREFS", Context.MODE_PRIVATE), superApp)
    private val viewModel = SearchResultViewModel(
        SearchProductUseCase(
            city,
            SearchProductRepositoryImpl(
                server.api(ReesProxyApi::class.java), city, server.api(SuperSearchApi::class.java), urls, session, superApp,
            ),
            SearchResultsAnalytics(),
        ),
        GetWishlistUseCase(WishListRepositoryImpl(server.api(WishListApi::class.java)), city, session),
        PromotionsRepositoryImpl(server.api(PromotionApi::class.java)),
        city,
    )

    @After
    fun stop() = server.stop()

    /** The result list of a search for "смартфон" in the sort order the user picked from the app's options. */
    private fun searchSorted(order: String): List<Int> {
        val sort = SortOptions.defaultSortOptions.first { it.sortType == "price" && it.orderType == order }
        viewModel.search("смартфон", emptyList(), 1, sort.sortType to sort.orderType, emptyList(), null, true)
        val deadline = System.currentTimeMillis() + 20_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (viewModel.resultsState.value !is UiState.Success<*> && System.currentTimeMillis() < deadline)
        assertEquals(viewModel.total.value, viewModel.products.size)
        return viewModel.products.map { it.price.orEmpty().filter { c -> c.isDigit() || c == '.' }.toDouble().toInt() }
    }

    /** The promotions a product of the results takes part in, as the add to the cart asks for them. */
    private fun promotionsOf(sku: String): List<String> {
        val promotions = viewModel.getProductPromotions(sku, "Apple", "smartphones", false)
        val deadline = System.currentTimeMillis() + 20_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (promotions.value?.status == Status.LOADING && System.currentTimeMillis() < deadline)
        assertEquals(Status.SUCCESS, promotions.value?.status)
        return promotions.value?.data.orEmpty().map { it.id.orEmpty() }
    }

    @Test
    fun aFoundProductsPromotionsAreTheOnesItsSkuTakesPartIn() {
        runBlocking { city.dataStore.saveUserCity(StandInServer.ALMATY, "Алматы") }
        assertEquals(listOf("set-airpods"), promotionsOf("100001"))
        assertEquals(emptyList<String>(), promotionsOf("100004"))
    }

    @Test
    fun theResultsOfASearchComeInThePickedPriceOrder() {
        runBlocking { city.dataStore.saveUserCity(StandInServer.ALMATY, "Алматы") }
        val cheapestFirst = searchSorted("asc")
        val dearestFirst = searchSorted("desc")
        assertTrue(cheapestFirst.size > 1)
        assertEquals(cheapestFirst.toSet(), dearestFirst.toSet())
        assertTrue(cheapestFirst.first() < dearestFirst.first())
    }
}
