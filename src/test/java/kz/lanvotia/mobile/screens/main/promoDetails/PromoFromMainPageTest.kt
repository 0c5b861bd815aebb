package kz.lanvotia.mobile.screens.main.promoDetails

import android.net.Uri
import java.net.URL
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** A promotion on the main page, tapped, opens its page (for the user's city, named once) in the shop's web page screen. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PromoFromMainPageTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun aPromotionOnTheMainPageOpensItsPage() {
        val first = JSONObject(URL(server.url + "config-discovery/api/v1/promotions").readText())
            .getJSONArray("promotions").getJSONObject(0).getString("promotion_url")
        val activity = Start.launch().get()
        val main = MainPage.open(activity)
        // the section stands under the banners, the stories and the fast links
        MainPage.runUntil(what = "the promotions") { main.mainViewModel.promotions.value.isNotEmpty() }
        MainPage.scrollTo(activity, 3)
        MainPage.runUntil(what = "the promotions after the scroll") { "Акции и скидки" in MainPage.texts(activity) }
        MainPage.clickBelow(activity, "Акции и скидки")
        MainPage.runUntil(what = "the promotion's page") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.webViewFragment }
        val page = Uri.parse(MainPage.shop(activity)!!.navController.currentBackStackEntry!!.arguments!!.getString("targetUrl"))
        assertEquals(first, page.buildUpon().clearQuery().build().toString())
        // the page is the chosen city's, and the address the page loads carries the city once
        assertEquals("Алматы", page.getQueryParameter("city"))
        val webView = (MainPage.shown(activity) as WebViewFragment).binding.webView
        MainPage.runUntil(what = "the page loaded") { shadowOf(webView).lastLoadedUrl != null }
        assertEquals(listOf("Алматы"), Uri.parse(shadowOf(webView).lastLoadedUrl).getQueryParameters("city"))
    }
}
