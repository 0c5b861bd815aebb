package kz.lanvotia.mobile.screens.mainnew

import android.app.Application
import android.graphics.BitmapFactory
import android.view.View
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.promo2.HashList
import app.di4.BaseApplication
import app.di4.Graph
import coil.Coil
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Contrast
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/** The main page from the app's start: the shop's first screen with the server's content for the city. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainPageTest {
    @get:Rule
    val server = StubServer()

    private fun get(path: String) = JSONObject(URL(server.url + path).readText())

    @Test
    fun theShopOpensOnTheMainPageWithTheCitysBannersLinksAndFeeds() {
        val geo = get("geoip/api/v1/clientip")
        val banners = get("config-discovery/api/v1/banners?city_id=" + geo.getString("city_id")).getJSONArray("banners")
        val links = get("katalog/api/v2/fast-links").getJSONArray("fast_links")
        val activity = Start.launch().get()

        val page = MainPage.open(activity)
        val first = listOf(geo.getString("city"), banners.getJSONObject(0).getString("title"), links.getJSONObject(0).getString("title"))
        MainPage.runUntil(what = "the city, its first banner and the fast links") { MainPage.texts(activity).containsAll(first) }

        // the feeds follow: the first recommendation block's products, two to a row
        val block = get("katalog/api/v2/recommendations/${HashList.hashes[0]}?city_id=" + geo.getString("city_id"))
            .getJSONArray("recommends").getJSONObject(0).getString("title")
        MainPage.runUntil(what = "the feeds") { page.mainViewModel.listItems.value.size > 1 }
        MainPage.scrollTo(activity, 3)
        MainPage.runUntil(what = "the feed's first product") { block in MainPage.texts(activity) }
    }

    @Test
    fun theHeadersNotificationsAndSupportOpenTheNotificationCentreAndTheSupportChat() {
        val activity = Start.launch().get()
        MainPage.open(activity)
        val notifications = activity.getString(R.string.notifications)
        val support = activity.getString(R.string.support)
        MainPage.runUntil(what = "the header's notifications and support") { MainPage.texts(activity).containsAll(listOf(notifications, support)) }
        MainPage.click(activity, notifications)
        MainPage.runUntil(what = "the notification centre") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.notificationCenterFragment }

        MainPage.shop(activity)!!.navController.popBackStack()
        MainPage.runUntil(what = "the main page's support") { support in MainPage.texts(activity) }
        MainPage.click(activity, support)
        MainPage.runUntil(what = "the support chat") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.supportFragment }
    }

    @Test
    fun theHeadersCloseTakesTheShopDownToTheHub() {
        val activity = Start.launch().get()
        MainPage.open(activity)
        val close = activity.getString(R.string.close)
        MainPage.runUntil(what = "the header's close") { close in MainPage.texts(activity) }
        MainPage.click(activity, close)
        Start.runUntil(what = "the hub") { Start.navController(activity).currentDestination?.id == R.id.root && MainPage.shop(activity) == null }
    }

    @Test
    fun aSignedInUsersUnreadNoteReachesTheMainPage() {
        val phone = "7015556690"
        val user = StandInUser(server).apply { signIn(phone) }
        val session = ((ApplicationProvider.getApplicationContext<Application>() as BaseApplication).componentHolder.generatedComponent() as Graph).get(SessionManager::class.java)
        session.setUserIdValue(phone)
        runBlocking { session.updateAccessToken(user.accessToken) }
        server.post("_stub/notifications", JSONObject().put("source", "lanvotia").put("title", "Скидки недели").put("body", "До -30%"), user.accessToken)
        val page = MainPage.open(Start.launch().get())
        MainPage.runUntil(what = "the user's unread note on the main page") { page.mainViewModel.hasNotifications.value }
    }

    /** In the dark palette, the header's links, the fast links' names and the stories' titles read against the page. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-night-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun inTheDarkPaletteTheHeadersLinksFastLinksAndStoriesReadAgainstThePage() {
        val link = get("katalog/api/v2/fast-links").getJSONArray("fast_links").getJSONObject(0).getString("title")
        val story = get("stories/api/v1/stories?code=main").getJSONArray("stories").getJSONObject(0).getString("name")
        val activity = Start.launch().get()
        MainPage.open(activity)
        val names = listOf(R.string.support, R.string.notifications, R.string.close).map(activity::getString) + link
        MainPage.runUntil(what = "the header's links, the fast links and the stories") { MainPage.texts(activity).containsAll(names + story) }
        val root = MainPage.shop(activity)!!.requireView().rootView
        val picture = Contrast.picture(root)
        for (name in names) {
            val node = MainPage.nodes(activity).first { name in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            val contrast = Contrast.behind(picture, Contrast.box(node), Contrast.layout(node).layoutInput.style.color)
            assertTrue("$name reads at $contrast", contrast >= 4.5f)
        }
        val title = arrayListOf<View>().also { root.findViewsWithText(it, story, View.FIND_VIEWS_WITH_TEXT) }.first() as TextView
        val contrast = Contrast.behind(picture, Contrast.box(title), Color(title.currentTextColor))
        assertTrue("$story reads at $contrast", contrast >= 4.5f)
    }

    /** Drawn from the start at a phone's size, the first banner shows its picture: its centre is the colour of the image the server serves for it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFirstBannerShowsItsImage() {
        val banner = get("config-discovery/api/v1/banners?city_id=" + get("geoip/api/v1/clientip").getString("city_id")).getJSONArray("banners").getJSONObject(0)
        val url = banner.getString("img_mobile_url")
        val colour = URL(url).openStream().use(BitmapFactory::decodeStream).getPixel(8, 8)
        val activity = Start.launch().get()
        // Another test of this sandbox may have loaded the banner into Coil's shared loader.
        Coil.imageLoader(activity).memoryCache?.clear()
        MainPage.open(activity)
        // The page is left to its frames, as on a device, until its banner's image has loaded; nothing
        // measures or draws it meanwhile, then one picture is taken.
        MainPage.runUntil(what = "the first banner's image loaded") { Coil.imageLoader(activity).memoryCache?.keys.orEmpty().any { it.key.endsWith(url.substringAfterLast('/')) } }
        val settled = System.currentTimeMillis() + 1000
        MainPage.runUntil(what = "a second of frames") { System.currentTimeMillis() > settled }
        val root = MainPage.shop(activity)!!.requireView().rootView
        val picture = Contrast.picture(root)
        val title = banner.getString("title")
        val node = MainPage.nodes(activity).first { title in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertEquals("the first banner's centre", colour, Contrast.box(node).let { picture.getPixel(it.centerX(), it.centerY()) })
    }
}
