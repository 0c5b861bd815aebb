package kz.lanvotia.catalog

import kz.lanvotia.data.AppInfoDataSourceImpl

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.city.CityDataStoreWrapper
import app.city.data.CityDataStore
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.data.repository.CatalogRepositoryImpl
import kz.lanvotia.mobile.domain.usecases.MenuFlowFactory
import kz.lanvotia.search.StandInServer
import network.AppSettingsStore
import network.Language
import network.Languages
import network2.OrderApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.ApiResult

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CatalogViewModelTest {
    private val server = StandInServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The app's language setting, here fixed to Russian. */
    private val settings = AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())

    @After
    fun stop() = server.stop()

    @Test
    fun theCatalogShowsTheSelectedCitysMenuWithTheServicesAfterIt() {
        val city = CityDataStore(context)
        runBlocking { city.saveUserCity(StandInServer.ALMATY, "Алматы") }
        val repository = CatalogRepositoryImpl(server.api(OrderApi::class.java))
        val viewModel = CatalogViewModel(MenuFlowFactory(repository, settings, CityDataStoreWrapper(city)))

        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.menu.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val menu = (viewModel.menu.value as ApiResult.Success).data
        assertEquals(
            listOf("Смартфоны и гаджеты", "Ноутбуки и компьютеры", "Бытовая техника", "ТВ, аудио, видео", "Услуги"),
            menu.map { it.title },
        )
        assertEquals("smartphones-gadgets", menu.first().type)
    }

    @Test
    fun aMenuIsServedFromTheCacheUntilARefreshIsForced() = runBlocking {
        val repository = CatalogRepositoryImpl(server.api(OrderApi::class.java))
        val fetched = repository.getMenu(StandInServer.ALMATY, true) as ApiResult.Success
        server.stop()
        assertEquals(fetched.data, (repository.getMenu(StandInServer.ALMATY, false) as ApiResult.Success).data)
        assertTrue(repository.getMenu(StandInServer.ALMATY, true) is ApiResult.Failure)
        assertEquals("Смартфоны и гаджеты", repository.getCategoryById(StandInServer.ALMATY, "smartphones-gadgets")?.name)
    }
}
