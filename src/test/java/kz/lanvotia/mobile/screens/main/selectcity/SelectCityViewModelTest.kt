package kz.lanvotia.mobile.screens.main.selectcity

import kz.lanvotia.data.AppInfoDataSourceImpl

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataStore
import bannerremote.BannerApi
import cityconfig.CityApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.feature.city.data.repository.CityRepositoryImpl
import kz.lanvotia.mobile.feature.city.data.room.database.CityDatabase
import kz.lanvotia.mobile.screens.main.refactor.data.repository.BannerRepositoryImpl
import kz.lanvotia.search.StandInServer
import network.AppSettingsStore
import network.Language
import network.Languages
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
@Config(application = Application::class)
class SelectCityViewModelTest {
    private val server = StandInServer()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val cityStore = CityDataStore(context)
    private val database = Room.inMemoryDatabaseBuilder(context, CityDatabase::class.java).allowMainThreadQueries().build()
    private val settings = AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())
    private val banners = BannerRepositoryImpl(server.api(BannerApi::class.java), cityStore)

    @After
    fun stop() {
        database.close()
        server.stop()
    }

    private fun model() = SelectCityViewModel(CityRepositoryImpl(server.api(CityApi::class.java), database.cityDao(), settings), cityStore)

    private fun loaded(model: SelectCityViewModel, done: (SelectCityViewModel.State.Loaded) -> Boolean): SelectCityViewModel.State.Loaded {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            (model.state.value as? SelectCityViewModel.State.Loaded)?.takeIf(done)?.let { return it }
            Thread.sleep(30)
        }
        throw AssertionError("city list not reached: ${model.state.value}")
    }

    private fun bannerIds() = runBlocking { (banners.loadItems() as ApiResult.Success).data.map { it.id } }

    @Test
    fun aCityChosenInTheSheetIsStoredAndChangesTheMainPageBanners() {
        runBlocking { cityStore.saveUserCity(StandInServer.ALMATY, "Алматы") }
        val almatyBanners = bannerIds()
        val model = model()
        val all = loaded(model) { it.cityList.isNotEmpty() }
        assertEquals(StandInServer.ALMATY, all.selectedCityId)

        model.search("кост")
        val found = loaded(model) { it.cityList.size == 1 }.cityList.single()
        assertEquals("Костанай", found.name)

        model.selectCity(found)
        loaded(model) { it.selectedCityId == found.id }
        val kostanaiBanners = bannerIds()
        assertTrue("b-installment" in almatyBanners && "b-tv-week" in almatyBanners)
        assertTrue("b-installment" !in kostanaiBanners && "b-tv-week" !in kostanaiBanners)
        assertTrue(kostanaiBanners.isNotEmpty())
    }
}
