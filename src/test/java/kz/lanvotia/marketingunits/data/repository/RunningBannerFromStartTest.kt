package kz.lanvotia.marketingunits.data.repository

import app.di4.parts.Shop
import java.net.HttpURLConnection
import java.net.URL
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The shop's running banner on the main page, from the app's start: the marketing repository's banner text. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RunningBannerFromStartTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun aGuestSeesTheStoresRegistrationOfferRunningUnderTheMainPage() {
        (URL(server.url + "_stub/text-banner").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""{"running": true}""".toByteArray()) }
            check(responseCode == 200)
        }
        val text = JSONObject(URL(server.url + "marketing/api/v1/text-banner").readText()).getString("text")
        val activity = Start.launch().get()
        val tile = activity.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(activity) }
        Screen.click(activity, tile)
        // The running line animates without end: the frames are stepped.
        Shop.runFramesUntil("the main page with the running banner") {
            MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.mainFragment && text in MainPage.texts(activity)
        }
    }
}
