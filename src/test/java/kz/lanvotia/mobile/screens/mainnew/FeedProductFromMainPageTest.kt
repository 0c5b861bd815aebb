package kz.lanvotia.mobile.screens.mainnew

import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** A product of the main page's feeds, tapped, opens its product page. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FeedProductFromMainPageTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun aFeedsProductOpensItsPage() {
        val activity = Start.launch().get()
        val page = MainPage.open(activity)
        MainPage.runUntil(what = "the feeds") { page.mainViewModel.listItems.value.size > 1 }
        MainPage.scrollTo(activity, 4)
        val product = "Наушники Apple AirPods Pro 2 USB-C"
        MainPage.runUntil(what = "the feed's products") { product in MainPage.texts(activity) }
        MainPage.click(activity, product)
        MainPage.runUntil(what = "the product page") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.productDetailsFragment }
        assertEquals("100010", MainPage.shop(activity)!!.navController.currentBackStackEntry!!.arguments!!.getString("sku"))
    }
}
