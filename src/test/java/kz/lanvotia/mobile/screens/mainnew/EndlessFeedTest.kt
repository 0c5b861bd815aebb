package kz.lanvotia.mobile.screens.mainnew

import adapters.AdapterContainer
import app.ui.components.ProductPLP
import items.TitleItem
import java.net.URL
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The main page's endless feed: after the recommendation blocks, the store's feed pages are added in rows of two. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class EndlessFeedTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun theFeedsFirstPageFollowsTheRecommendations() {
        val city = JSONObject(URL(server.url + "geoip/api/v1/clientip").readText()).getString("city_id")
        val feed = JSONObject(URL(server.url + "katalog/api/v1/products/loop?city_id=$city&page=0").readText()).getJSONArray("items")
        val titles = List(feed.length()) { feed.getJSONObject(it).getString("title") }
        val model = MainPage.open(Start.launch().get()).mainViewModel

        MainPage.runUntil(what = "the feed's first page in the page's rows") {
            val rows = model.listItems.value.filterIsInstance<AdapterContainer>().map { row -> row.items.filterIsInstance<ProductPLP>() }
            if (model.loopPage == 0) model.loadProductsItems()
            rows.filter { it.isNotEmpty() }.flatMap { row -> row.map { it.title } }.containsAll(titles) &&
                rows.any { row -> row.size == 2 && row.all { it.title in titles } }
        }
    }

    @Test
    fun theFeedsTitleHeadsItsFirstPage() {
        val city = JSONObject(URL(server.url + "geoip/api/v1/clientip").readText()).getString("city_id")
        val feed = JSONObject(URL(server.url + "katalog/api/v1/products/loop?city_id=$city&page=0").readText()).getJSONArray("items")
        val firstRow = List(2) { feed.getJSONObject(it).getString("title") }
        val activity = Start.launch().get()
        val model = MainPage.open(activity).mainViewModel
        val title = activity.getString(R.string.endless_products)
        fun titleAt() = model.listItems.value.indexOfFirst { it is TitleItem && it.title == title }

        MainPage.runUntil(what = "the feed's first page and its title") {
            if (model.loopPage == 0) model.loadProductsItems()
            model.loopPage > 0 && titleAt() >= 0
        }
        // the row right after the title is the page's first row, its first two products
        val next = model.listItems.value.getOrNull(titleAt() + 1)
        assertEquals(firstRow, (next as? AdapterContainer)?.items?.map { (it as ProductPLP).title })
    }
}
