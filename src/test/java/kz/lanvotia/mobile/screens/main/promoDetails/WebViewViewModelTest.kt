package kz.lanvotia.mobile.screens.main.promoDetails

import androidx.lifecycle.ViewModelProvider
import java.net.URL
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The promo web page's view model, made by the app's graph once the shop is open: a promotion's id opens its page. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WebViewViewModelTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun aPromotionsIdOpensItsPageAndAnUnknownOneAnError() {
        val page = JSONObject(URL(server.url + "config-discovery/api/v1/promotions/p-trade-in").readText()).getString("promotion_url")
        val model = ViewModelProvider(MainPage.open(Start.launch().get()))[WebViewViewModel::class.java]

        model.getPromoById("p-trade-in")
        MainPage.runUntil(what = "the promotion's page") { model.urlEvent.value != null }
        val shown = android.net.Uri.parse(model.urlEvent.value?.content)
        assertEquals(page, shown.buildUpon().clearQuery().build().toString())
        assertEquals("mobile-app", shown.getQueryParameter("source"))

        model.getPromoById("p-none")
        MainPage.runUntil(what = "the error") { model.errorEvent.value != null }
    }
}
