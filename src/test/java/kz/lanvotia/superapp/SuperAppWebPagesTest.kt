package kz.lanvotia.superapp

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di4.BaseApplication
import app.di4.Graph
import app.di4.parts.Shop
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import result.HostUtils

/** The hub's Fresh and Airba tiles open their web pages, at the hosts of the session's environment. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SuperAppWebPagesTest {
    @get:Rule
    val server = StubServer()

    private fun environment() =
        ((ApplicationProvider.getApplicationContext<Application>() as BaseApplication).componentHolder.generatedComponent() as Graph)
            .get(SessionManager::class.java).getEnvironment()

    private fun webViews(view: View): List<WebView> =
        (if (view is WebView) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the hub's [tile] and waits until its screen's WebView loads [url]. */
    private fun tileLoads(tile: Int, destination: Int, url: () -> String): Activity {
        val activity: Activity = Start.launch().get()
        val title = activity.getString(tile)
        Start.runUntil(what = "the hub's tile $title") {
            Start.navController(activity).currentDestination?.id == R.id.root && title in Screen.texts(activity)
        }
        Screen.click(activity, title)
        Shop.runFramesUntil("the $title page loading ${url()}") {
            Start.navController(activity).currentDestination?.id == destination &&
                webViews(activity.window.decorView).any { shadowOf(it).lastLoadedUrl?.startsWith(url()) == true }
        }
        return activity
    }

    @Test
    fun theFreshTileOpensTheFreshPageWhoseCookiesCarryTheDeviceIdAndCityOnceItLoads() {
        val activity = tileLoads(R.string.root_tile_fresh, R.id.nav_fresh) { HostUtils.freshUrl(environment()) }
        val page = webViews(activity.window.decorView).first { shadowOf(it).lastLoadedUrl != null }
        val url = HostUtils.freshUrl(environment())
        // The page's finish reaches the screen's collector once its composition has started it.
        Shop.runFramesUntil("the Fresh page's cookies") {
            shadowOf(page).webViewClient.onPageFinished(page, url)
            CookieManager.getInstance().getCookie(url).orEmpty().let { it.contains(Regex("td_galvenor_device_uuid=[0-9a-f-]{36}")) && "city=Алматы" in it }
        }
    }

    @Test
    fun theAirbaTileOpensTheAirbaPage() {
        tileLoads(R.string.root_tile_airba, R.id.nav_airba) { HostUtils.airbaUrl(environment()) }
    }

    @Test
    fun aFileAskedForByTheAirbaPageOpensTheMediaChoiceWhoseCloseGivesThePageNoFile() {
        val activity = tileLoads(R.string.root_tile_airba, R.id.nav_airba) { HostUtils.airbaUrl(environment()) }
        val page = webViews(activity.window.decorView).first { shadowOf(it).lastLoadedUrl != null }
        var given: Array<Uri>? = arrayOf()
        // The page's file input asks the app's chrome client, as WebView does.
        shadowOf(page).webChromeClient!!.onShowFileChooser(page, ValueCallback { given = it }, null)
        Shop.runFramesUntil("the media choice") {
            Start.navController(activity).currentDestination?.id == R.id.nav_choose_media &&
                Screen.texts(activity).containsAll(listOf("Из медиатеки", "Выбрать файлы", "Сделать фото"))
        }
        nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("close") == true }
            .config[SemanticsActions.OnClick].action!!()
        Shop.runFramesUntil("back on the page, which got no file") {
            Start.navController(activity).currentDestination?.id == R.id.nav_airba && given == null
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(view: View): List<SemanticsNode> {
        if (!view.isShown) return emptyList()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val own = (view as? ViewRootForTest)?.let { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
        return own + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } }.orEmpty())
    }
}
