package kz.lanvotia.mobile.domain.usecases

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataSource
import app.di4.get
import app.di4.parts.PartsGraph
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.mobile.linker.domain.usecase.AuthLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.CategoriesLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.FavoritesLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.UriLinkerScreen
import kz.lanvotia.search.StandInServer
import network.AppSettingsStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainPageFastLinksTest {
    private val server = StandInServer()

    @After
    fun stop() = server.stop()

    @Test
    fun theMainPageQuickLinksOpenTheirScreensAndTheSalePageIsTheChosenCitys() = runBlocking {
        val graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))
        graph.get<CityDataSource>().saveUserCity("5f5f1e3b4c8a49e692fe1a02", "Астана")

        val links = withTimeout(20_000) { graph.get<ObserveMenuUseCase>().observe(null).first() }
        val items = (links as ApiResult.Success).data

        assertEquals(listOf("Смартфоны", "Скидки", "Каталог", "Телевизоры", "Избранное"), items.map { it.title })
        val sale = Uri.parse((items[1].deeplink as UriLinkerScreen).uri)
        assertEquals("/promo/", sale.path)
        assertEquals("Астана", sale.getQueryParameter("city"))
        assertEquals(CategoriesLinkerScreen, items[2].deeplink)
        // the wish list asks a guest to sign in first
        assertEquals(FavoritesLinkerScreen, (items[4].deeplink as AuthLinkerScreen).wrappedScreen)
    }
}
