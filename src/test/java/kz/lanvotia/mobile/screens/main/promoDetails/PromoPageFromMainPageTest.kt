package kz.lanvotia.mobile.screens.main.promoDetails

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * A promo page opened from the main page's banner, and the links inside it, from the app's start:
 * the app's WebViewClient hands a link to the store's site the linker names a screen for to that
 * screen, loads an outside one in the same page, and gives one marked #onlyweb to the browser.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PromoPageFromMainPageTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun aPromoBannersPageFollowsItsLinksTheWayTheAppsClientDecides() {
        val activity = Start.launch().get()
        MainPage.open(activity)
        // Almaty (the GeoIP city) gets the installment banner, a page of the store's site: the
        // banners' pager is turned to it.
        MainPage.runUntil(what = "the banners") { MainPage.nodes(activity).any { SemanticsActions.PageRight in it.config } }
        MainPage.runUntil(what = "the installment banner") {
            "Рассрочка 0-0-12" in MainPage.texts(activity) ||
                MainPage.nodes(activity).first { SemanticsActions.PageRight in it.config }.config[SemanticsActions.PageRight].action!!().let { false }
        }
        MainPage.click(activity, "Рассрочка 0-0-12")
        MainPage.runUntil(what = "the promo page") { MainPage.shown(activity) is WebViewFragment }
        val webView = (MainPage.shown(activity) as WebViewFragment).binding.webView
        MainPage.runUntil(what = "the page loaded") { shadowOf(webView).lastLoadedUrl != null }
        val page = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("/promo/installment", page.path)
        assertEquals("mobile-app", page.getQueryParameter("source"))
        // Robolectric's WebView keeps no history of what it loads: the page goes in as a real one's would.
        shadowOf(webView).pushEntryToHistory(shadowOf(webView).lastLoadedUrl)

        // An outside link stays in the page: loaded there, marked as coming from the app.
        follow(webView, "https://partner.example/offer")
        MainPage.runUntil(what = "the outside page") { shadowOf(webView).lastLoadedUrl == "https://partner.example/offer?source=mobile-app" }
        assertEquals(R.id.webViewFragment, MainPage.shop(activity)!!.navController.currentDestination!!.id)

        // A link marked #onlyweb goes to the browser, the page staying as it is.
        follow(webView, "https://www.store.example/promo/rules#onlyweb")
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.store.example/promo/rules#onlyweb", browser.dataString)
        assertEquals(R.id.webViewFragment, MainPage.shop(activity)!!.navController.currentDestination!!.id)

        // A link to a product of the store opens the app's product page.
        follow(webView, "https://www.store.example/p/100001")
        MainPage.runUntil(what = "the product page") {
            MainPage.shop(activity)!!.navController.currentDestination!!.id == R.id.productDetailsFragment
        }
    }

    /** A tap on a link inside the page: the WebView asks its client first. */
    private fun follow(webView: WebView, url: String) {
        val handled = webView.webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertEquals(true, handled)
    }
}
