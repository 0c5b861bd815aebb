package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.ui.semantics.SemanticsActions
import java.net.URL
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The main page's banners open what they point at (the app's banner click): a category's its product list, a product's its page. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BannersFromMainPageTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun aCategorysBannerOpensItsProductListWithTheStoresProducts() {
        // What the stand-in sells in the banner's category in Almaty (the GeoIP city).
        val list = JSONObject(URL(server.url + "katalog/api/v1/products/category/smartphones?city_id=5f5f1e3b4c8a49e692fe1a01").readText()).getJSONArray("payload")
        val first = list.getJSONObject(0).getString("title")
        val activity = Start.launch().get()
        MainPage.open(activity)
        MainPage.runUntil(what = "the sale's banner") { "Скидки на смартфоны до 15%" in MainPage.texts(activity) }
        MainPage.click(activity, "Скидки на смартфоны до 15%")
        MainPage.runUntil(what = "the category's products") {
            MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.productListFragment && first in MainPage.texts(activity)
        }
    }

    @Test
    fun aProductsBannerOpensItsPage() {
        val activity = Start.launch().get()
        MainPage.open(activity)
        // the second banner: the pager is turned to it
        MainPage.runUntil(what = "the iPhone's banner") {
            "iPhone 15 уже в продаже" in MainPage.texts(activity) ||
                MainPage.nodes(activity).firstOrNull { SemanticsActions.PageRight in it.config }?.config?.get(SemanticsActions.PageRight)?.action?.invoke().let { false }
        }
        MainPage.click(activity, "iPhone 15 уже в продаже")
        MainPage.runUntil(what = "the product's page") {
            MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.productDetailsFragment &&
                "Смартфон Apple iPhone 15 128GB Black" in MainPage.texts(activity)
        }
    }
}
