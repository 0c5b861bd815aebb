package kz.lanvotia.mobile.screens.newSearch

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.search.services.ReesProxyApi
import api.search.services.SuperSearchApi
import app.city.CityDataStoreHolder
import app.city.data.CityDataStore
import app.data.repository.SearchStoryRepositoryImpl
import app.products.search.GroupProducts
import app.urls.LanvotiaUrls
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.models.ImageSize
import kz.lanvotia.data.session.SessionManagerImpl
import kz.lanvotia.mobile.model.database.SearchQueryDatabase
import kz.lanvotia.search.StandInServer
import kz.lanvotia.search.data.repositories.SearchProductRepositoryImpl
import kz.lanvotia.search.domain.usecase.TopProductSuggestUseCase
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import superapp.InMemorySuperAppManager
import ui.state.UiState

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchViewModelTest {
    private val server = StandInServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val city = CityDataStoreHolder(CityDataStore(context))
    private val superApp = InMemorySuperAppManager()
    private val urls = object : LanvotiaUrls {
        override suspend fun getBaseUrl() = ""
        override fun buildImageUrl(image: String, imageSize: ImageSize) = image
    }
    private val repository = SearchProductRepositoryImpl(
        server.api(ReesProxyApi::class.java), city, server.api(SuperSearchApi::class.java), urls,
        SessionManagerImpl(context.getSharedPreferences("kz.lanvotia.mobile.SHARED_PREFS", Context.MODE_PRIVATE), superApp),
        superApp,
    )
    private val history = Room.inMemoryDatabaseBuilder(context, SearchQueryDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun stop() {
        history.close()
        server.stop()
    }

    @Test
    fun typingAQueryShowsTheStoresProductsForIt() {
        runBlocking { city.dataStore.saveUserCity(StandInServer.ALMATY, "Алматы") }
        val viewModel = SearchViewModel(
            superApp, repository, TopProductSuggestUseCase(city, repository),
            SearchStoryRepositoryImpl(history.searchQueryDao()),
        )

        viewModel.onQueryChanged("iphone")
        val deadline = System.currentTimeMillis() + 20_000
        while ((viewModel.state.value !is UiState.Success<*> || viewModel.products.value == GroupProducts.SAMPLE) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val found = viewModel.products.value!!
        assertTrue(found.mainStore.isNotEmpty())
        assertTrue(found.mainStore.all { it.element().title.contains("iphone", ignoreCase = true) })
    }
}
