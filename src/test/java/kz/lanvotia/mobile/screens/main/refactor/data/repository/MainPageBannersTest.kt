package kz.lanvotia.mobile.screens.main.refactor.data.repository

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import api.PromoApi
import app.banners.BannerMapper.toBannerModel
import app.city.data.CityDataStore
import bannerremote.BannerApi
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.model.configDiscovery.banners.Banner
import kz.lanvotia.mobile.screens.main.refactor.delegate.BannerTitleDelegates
import kz.lanvotia.mobile.screens.main.refactor.delegate.MainItem
import kz.lanvotia.search.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainPageBannersTest {
    private val server = StandInServer()
    /** A city store of its own, with no city chosen yet. */
    private val cityStore = CityDataStore(PreferenceDataStoreFactory.create { java.io.File.createTempFile("user_city", ".preferences_pb").apply { delete() } })

    @After
    fun stop() = server.stop()

    @Test
    fun theMainPagePromotionsComeFromTheServerWithTheirLinks() = runBlocking {
        val promotions = (PromoRepositoryImpl(server.api(PromoApi::class.java)).loadProducts() as ApiResult.Success).data
        assertTrue(promotions.isNotEmpty())
        promotions.forEach {
            assertTrue(it.title.isNotBlank() && it.imageUrl.startsWith("http"))
            assertTrue(!it.promotionUrl.isNullOrBlank())
        }
    }

    @Test
    fun withNoChosenCityTheBannersRequestFailsAndTheFailureReachesTheCaller() = runBlocking {
        val result = BannerRepositoryImpl(server.api(BannerApi::class.java), cityStore).loadItems()
        assertEquals(400, (result as ApiResult.Failure.HttpError).code)
    }

    @Test
    fun aBannerWithoutImagesIsDroppedAndARelativeImageGetsTheStoreHost() {
        assertNull(Banner(bannerId = "none").toBannerModel())
        val banner = Banner(bannerId = "b", imgUrl = "https://cdn.example/wide.jpg", imgMobileUrl = "f3/api/v1/images/m.jpg", bannerType = "web")
            .toBannerModel()!!
        assertEquals("https://www.shop.example/f3/api/v1/images/m.jpg", banner.imageUrl)
        assertEquals("web", banner.type)
    }

    @Test
    fun aBannerWithAnEmptyMobileImageShowsItsWideImage() {
        val banner = Banner(bannerId = "b", imgUrl = "https://cdn.example/wide.jpg", imgMobileUrl = "", bannerType = "web")
        assertEquals("https://cdn.example/wide.jpg", banner.toBannerModel()!!.imageUrl)
    }

    @Test
    fun aListWithTheBannerSkeletonRowShowsItsTitlesAsTitles() {
        val adapter = ListDelegationAdapter<List<MainItem>>(BannerTitleDelegates.bannerSkeletonDelegate(), BannerTitleDelegates.titleDelegate())
        adapter.items = listOf(MainItem.BannerSkeleton(), MainItem.Title("Хиты продаж"))

        assertEquals(listOf(0, 1), listOf(adapter.getItemViewType(0), adapter.getItemViewType(1)))
    }
}
