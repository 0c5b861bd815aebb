package kz.lanvotia.superapp

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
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
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.di4.BaseApplication
import app.di4.Graph
import app.di4.parts.Shop
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import kz.lanvotia.auth.ui.unauthorized.UnauthorizedFragment
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.superapp.domain.SuperAppClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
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

    private fun graph() = (ApplicationProvider.getApplicationContext<Application>() as BaseApplication).componentHolder.generatedComponent() as Graph

    private fun environment() = graph().get(SessionManager::class.java).getEnvironment()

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

    /** Opens the Airba page and has its file input ask the app, up to the media choice; [given] gets the page's answer. */
    private fun airbaMediaChoice(given: (Array<Uri>?) -> Unit): Activity {
        val activity = tileLoads(R.string.root_tile_airba, R.id.nav_airba) { HostUtils.airbaUrl(environment()) }
        val page = webViews(activity.window.decorView).first { shadowOf(it).lastLoadedUrl != null }
        // The page's file input asks the app's chrome client, as WebView does.
        shadowOf(page).webChromeClient!!.onShowFileChooser(page, ValueCallback { given(it) }, null)
        Shop.runFramesUntil("the media choice") {
            Start.navController(activity).currentDestination?.id == R.id.nav_choose_media &&
                Screen.texts(activity).containsAll(listOf("Из медиатеки", "Выбрать файлы", "Сделать фото"))
        }
        return activity
    }

    @Test
    fun aFileAskedForByTheAirbaPageOpensTheMediaChoiceWhoseCloseGivesThePageNoFile() {
        var given: Array<Uri>? = arrayOf()
        val activity = airbaMediaChoice { given = it }
        nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("close") == true }
            .config[SemanticsActions.OnClick].action!!()
        Shop.runFramesUntil("back on the page, which got no file") {
            Start.navController(activity).currentDestination?.id == R.id.nav_airba && given == null
        }
    }

    @Test
    fun aPhotoAskedForByTheAirbaPageWithTheCameraRefusedGivesThePageNoFile() {
        var given: Array<Uri>? = arrayOf()
        val activity = airbaMediaChoice { given = it }
        var node: SemanticsNode? = nodes(activity.window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Сделать фото" } == true }
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!()
        Shop.runFramesUntil("the camera permission asked") { shadowOf(activity).lastRequestedPermission != null }
        // the user refuses the camera
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        Shop.runFramesUntil("back on the page, which got no file") {
            Start.navController(activity).currentDestination?.id == R.id.nav_airba && given == null
        }
    }

    @Test
    fun theAirbaPagesLoginOpensTheSignInSheetWhoseCodeSignsInForAirbaAndGoesBackToThePage() {
        val phone = "7015557701"
        val activity = tileLoads(R.string.root_tile_airba, R.id.nav_airba) { HostUtils.airbaUrl(environment()) }
        val page = webViews(activity.window.decorView).first { shadowOf(it).lastLoadedUrl != null }
        // The page's script calls its bridge's toLogin, off the main thread as WebView does.
        val bridge = shadowOf(page).getJavascriptInterface("webViewJsBridge")
        thread { bridge.javaClass.getMethod("toLogin").apply { isAccessible = true }.invoke(bridge) }.join()
        fun sheet() = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_super_app)!!
            .childFragmentManager.fragments.lastOrNull() as? UnauthorizedFragment
        fun sheetNodes() = sheet()?.dialog?.window?.decorView?.let { nodes(it) }.orEmpty()
        val login = activity.getString(R.string.imenia_login)
        Shop.runFramesUntil("the sign-in sheet") {
            Start.navController(activity).currentDestination?.id == R.id.unauthorizedFragmentDialog &&
                sheetNodes().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == login } == true }
        }
        sheetNodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(phone))
        var node: SemanticsNode? = sheetNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == login } == true }
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!()
        fun sent() = JSONObject(server.call("GET", "_stub/auth/sms?phone=$phone")).getJSONArray("messages")
        // the code sheet opens in the sign-in sheet's window, above its form
        val code = activity.getString(R.string.sms_code_fly)
        Shop.runFramesUntil("the code sheet") {
            sent().length() == 1 && sheetNodes().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == code } == true }
        }
        sheetNodes().last { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(sent().getJSONObject(0).getString("code")))
        Shop.runFramesUntil("back on the Airba page, signed in") {
            Start.navController(activity).currentDestination?.id == R.id.nav_airba && sheet() == null
        }
        // The sign-in asked the stand-in for the Airba client too: it gave the app Airba's token, which is the user's.
        val airba = runBlocking { graph().get(superapp.SuperAppManager::class.java).getAccessToken(SuperAppClient.AIRBA) }
        assertEquals("7$phone", JSONObject(server.call("GET", "user-profile/api/v1/profile/me", token = airba)).getString("phone"))
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(view: View): List<SemanticsNode> {
        if (!view.isShown) return emptyList()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val own = (view as? ViewRootForTest)?.let { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
        return own + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } }.orEmpty())
    }
}
