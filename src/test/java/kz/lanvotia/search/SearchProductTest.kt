package kz.lanvotia.search

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.search.services.ReesProxyApi
import api.search.services.SuperSearchApi
import app.city.CityDataStoreHolder
import app.city.data.CityDataStore
import app.urls.LanvotiaUrls
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.models.ImageSize
import kz.lanvotia.data.session.SessionManagerImpl
import kz.lanvotia.search.data.repositories.SearchProductRepositoryImpl
import kz.lanvotia.search.domain.models.SearchProductParams
import kz.lanvotia.search.domain.models.SearchType
import kz.lanvotia.search.domain.usecase.TopProductSuggestUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult
import superapp.InMemorySuperAppManager

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchProductTest {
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

    @After
    fun stop() = server.stop()

    private suspend fun search(params: SearchProductParams) =
        (repository.search(params, SearchType.FULL, StandInServer.ALMATY) as ApiResult.Success).data

    @Test
    fun aSearchedQueryComesBackAmongTheLastQueries() = runBlocking {
        city.dataStore.saveUserCity(StandInServer.ALMATY, "Алматы")
        search(SearchProductParams(queryString = "iphone", limit = 10))
        val suggestions = (TopProductSuggestUseCase(city, repository).suggestTopProducts("client", "session") as ApiResult.Success).data
        assertTrue(suggestions.suggestsTitle.isNotEmpty())
        assertEquals("iphone", suggestions.search.first())
    }
}
