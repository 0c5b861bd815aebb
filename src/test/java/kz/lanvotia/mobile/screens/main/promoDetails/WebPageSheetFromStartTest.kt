package kz.lanvotia.mobile.screens.main.promoDetails

import android.net.Uri
import androidx.core.os.bundleOf
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * The web page sheet (webViewBottomSheetFragment) in the running shop: opened the way its openers
 * open it (a "targetUrl" alone; none of them is in the build yet), a promotion's id shows the
 * promotion's page, found through the stand-in's promotions and the linker.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WebPageSheetFromStartTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun aPromotionsIdShowsItsPageInTheSheet() {
        val activity = Start.launch().get()
        MainPage.open(activity)
        MainPage.shop(activity)!!.navController.navigate(R.id.webViewBottomSheetFragment, bundleOf("targetUrl" to "p-kitchen"))
        MainPage.runUntil(what = "the sheet") { sheet(activity) != null }
        val sheet = sheet(activity)!!
        MainPage.runUntil(what = "the promotion's page") { shadowOf(sheet.webView).lastLoadedUrl != null }
        assertTrue(sheet.requireDialog().isShowing)
        val page = Uri.parse(shadowOf(sheet.webView).lastLoadedUrl)
        assertEquals("/promo/kitchen", page.path)
        assertEquals("mobile-app", page.getQueryParameter("source"))
    }

    private fun sheet(activity: android.app.Activity) =
        MainPage.shop(activity)!!.childFragmentManager.fragments.filterIsInstance<WebViewBottomSheetFragment>().firstOrNull()
}
