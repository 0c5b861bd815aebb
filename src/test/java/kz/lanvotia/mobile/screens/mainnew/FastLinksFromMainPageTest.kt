package kz.lanvotia.mobile.screens.mainnew

import android.net.Uri
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** A fast link on the main page opens its screen: the sale's link, its web page. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FastLinksFromMainPageTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun theSaleLinkOpensItsWebPage() {
        val activity = Start.launch().get()
        MainPage.open(activity)
        MainPage.runUntil(what = "the fast links") { "Скидки" in MainPage.texts(activity) }
        MainPage.click(activity, "Скидки")
        MainPage.runUntil(what = "the sale's page") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.webViewFragment }
        val page = Uri.parse(MainPage.shop(activity)!!.navController.currentBackStackEntry!!.arguments!!.getString("targetUrl"))
        assertEquals("/promo/", page.path)
    }
}
