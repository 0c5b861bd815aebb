package kz.lanvotia.mobile.screens.filter

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import analytics.AppAnalytics
import analytics.SubcategoryAnalytics
import api.search.services.ReesProxyApi
import api.search.services.SuperSearchApi
import app.city.CityDataStoreHolder
import app.city.data.CityDataStore
import app.filter2.FilterListItems
import app.shop.ProductSearchDependencies
import app.urls.LanvotiaUrls
import domain.GetSearchAvailableFilterFlowUseCase
import filter.api.FilterApi
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kz.lanvotia.base.models.ImageSize
import kz.lanvotia.data.session.SessionManagerImpl
import kz.lanvotia.filter.data.repositories.ChosenFilterRepositoryImpl
import kz.lanvotia.filter.data.repositories.FilterRepositoryImpl
import app.filter4.PriceRangeData
import kz.lanvotia.filter.domain.models.MultiSelectChosenFilterItem
import kz.lanvotia.filter.domain.models.RangeChosenFilterItem
import kz.lanvotia.search.domain.models.SearchProductParams
import kz.lanvotia.search.domain.models.SearchType
import kz.lanvotia.filter.domain.usecases.AddOrChangeChosenFilterUseCase
import kz.lanvotia.filter.domain.usecases.RemoveChosenFilterUseCase
import kz.lanvotia.mobile.domain.SearchProductUseCase
import kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel
import kz.lanvotia.search.StandInServer
import kz.lanvotia.search.data.repositories.SearchProductRepositoryImpl
import network.StringResources
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.ApiResult
import searchanalytics.SearchResultsAnalytics
import superapp.InMemorySuperAppManager
import usecases.AddChosenCategoryUseCase
import usecases.GetChosenCategoryUseCase
import usecases.GetChosenFilterFlowUseCase
import usecases.GetChosenFilterUseCase
import usecases.GetProductAvailableFilterFlowUseCase
import usecases.InitChosenFilterUseCase
import usecases.ResetChosenFiltersUseCase
import usecases.UnselectChosenCategoryUseCase
import wiring.FilterDependencies

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FilterViewModelTest {
    private val server = StandInServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val city = CityDataStoreHolder(CityDataStore(context))
    private val superApp = InMemorySuperAppManager()
    private val urls = object : LanvotiaUrls {
        override suspend fun getBaseUrl() = ""
        override fun buildImageUrl(image: String, imageSize: ImageSize) = image
    }
    private val strings = object : StringResources {
        override suspend fun getString(resourceId: Int, formatArgs: Array<out Any>) = context.getString(resourceId, *formatArgs)
        override fun getFormattedString(resourceId: Int, vararg format: Any) = context.getString(resourceId, *format)
        override suspend fun getSerializable(resourceId: Int): Serializable? = null
        override fun setLocale(locale: String) = Unit
        override suspend fun getPluralString(resourceId: Int, count: Int) = context.resources.getQuantityString(resourceId, count, count)
    }
    private val search = SearchProductUseCase(
        city,
        SearchProductRepositoryImpl(
            server.api(ReesProxyApi::class.java), city, server.api(SuperSearchApi::class.java), urls,
            SessionManagerImpl(context.getSharedPreferences("kz.lanvotia.mobile.SHARED_PREFS", Context.MODE_PRIVATE), superApp),
            superApp,
        ),
        SearchResultsAnalytics(),
    )
    private val chosen = ChosenFilterRepositoryImpl()
    private val filters = FilterRepositoryImpl(server.api(FilterApi::class.java))
    private val viewModel = FilterViewModel(
        InitChosenFilterUseCase(chosen),
        RemoveChosenFilterUseCase(chosen, filters, city),
        AddOrChangeChosenFilterUseCase(chosen, filters, city),
        GetProductAvailableFilterFlowUseCase(chosen, FilterDependencies(filters, city, Dispatchers.IO)),
        GetSearchAvailableFilterFlowUseCase(ProductSearchDependencies(chosen, search, strings)),
        GetChosenFilterFlowUseCase(chosen),
        GetChosenFilterUseCase(chosen),
        ResetChosenFiltersUseCase(chosen),
        AddChosenCategoryUseCase(chosen),
        GetChosenCategoryUseCase(chosen),
        UnselectChosenCategoryUseCase(chosen),
        SubcategoryAnalytics(AppAnalytics(emptyList())),
    )

    /** The screen logs to the crash reporter, which needs the app's Firebase. */
    @Before
    fun firebase() {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("key").build())
        }
    }

    @After
    fun stop() = server.stop()

    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun shown(): FilterListItems = runBlocking {
        (withTimeout(20_000) { viewModel.uiState!!.first() } as ApiResult.Success).data
    }

    @Test
    fun aChosenBrandNarrowsTheSearchedProductsAndTheCountShowsIt() {
        runBlocking { city.dataStore.saveUserCity(StandInServer.ALMATY, "Алматы") }
        viewModel.start(FilterEvent.QueryEvent("смартфон"), emptyList())
        idle()
        val all = shown()
        assertTrue(all.viewType > 1)
        assertEquals(0, all.spanSize)

        viewModel.addFilter(MultiSelectChosenFilterItem("brand", "Бренд", "apple", "Apple", true))
        idle()
        val narrowed = shown()
        assertTrue(narrowed.viewType in 1 until all.viewType)
        assertEquals(1, narrowed.spanSize)
    }

    @Test
    fun aChosenPriceRangeNarrowsTheSearchAndThePriceGroupShowsItsBounds() {
        runBlocking { city.dataStore.saveUserCity(StandInServer.ALMATY, "Алматы") }
        val all = runBlocking {
            (search(SearchProductParams(queryString = "смартфон", limit = 1), SearchType.FULL) as ApiResult.Success).data.productsTotal
        }
        viewModel.start(FilterEvent.QueryEvent("смартфон"), listOf(RangeChosenFilterItem("price", "Цена", PriceRangeData(0, 300_000, null, null))))
        idle()
        val shown = shown()
        assertTrue(shown.viewType in 1 until all)
        val price = shown.items.first() as FilterUiModel.RangeFilterUiModel
        assertEquals(0 to 300_000, price.range.chosenMin?.toInt() to price.range.chosenMax?.toInt())
        assertEquals(1, price.chosenElements.size)
    }
}
