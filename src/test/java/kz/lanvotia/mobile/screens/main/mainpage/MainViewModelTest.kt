package kz.lanvotia.mobile.screens.main.mainpage

import adapters.AdapterContainer
import androidx.lifecycle.ViewModelProvider
import app.product.ui.BannerUi
import app.product.ui.CatalogUi
import java.net.URL
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import result.Result2

/** The older main page's view model, made by the app's graph once the shop is open: the city's banners and fast links from the store. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainViewModelTest {
    @get:Rule
    val server = StubServer()

    private fun get(path: String) = JSONObject(URL(server.url + path).readText())

    @Test
    fun itsItemsCarryTheCitysBannersAndFastLinks() {
        val geo = get("geoip/api/v1/clientip")
        val banners = get("config-discovery/api/v1/banners?city_id=" + geo.getString("city_id")).getJSONArray("banners")
        val links = get("katalog/api/v2/fast-links").getJSONArray("fast_links")
        val linkTitles = List(links.length()) { links.getJSONObject(it).getString("title") }
        val activity = Start.launch().get()
        val model = ViewModelProvider(MainPage.open(activity))[MainViewModel::class.java]

        MainPage.runUntil(what = "the banners and the fast links in the page's items") {
            val items = model.adapterItems.value.orEmpty()
            val shownBanners = items.filterIsInstance<AdapterContainer>().flatMap { it.items }.filterIsInstance<BannerUi>().map { it.title }
            val shownLinks = (items.filterIsInstance<CatalogUi>().singleOrNull()?.items as? Result2.Success)?.value?.flatten()?.map { it.title }
            banners.getJSONObject(0).getString("title") in shownBanners && shownLinks == linkTitles
        }
    }
}
