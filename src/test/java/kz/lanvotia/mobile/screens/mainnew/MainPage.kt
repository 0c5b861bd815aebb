package kz.lanvotia.mobile.screens.mainnew

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataSource
import app.di4.BaseApplication
import app.di4.Graph
import app.di4.get
import app.di4.parts.Shop
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import kz.lanvotia.cart.ui.CartNewFragment
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import network.AppSettingsStore

/**
 * The shop from the app's start: hub -> Lanvotia tile -> the shop's tab host (its own window, the
 * nav_lanvotia sheet) on its first screen, the main page; what the sheet shows and taps on it.
 */
object MainPage {

    fun open(activity: Activity): MainNewFragment {
        val tile = activity.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(activity) }
        Screen.click(activity, tile)
        Start.runUntil(what = "the main page") { shop(activity)?.navController?.currentDestination?.id == R.id.mainFragment }
        return shown(activity) as MainNewFragment
    }

    /** The app started by a returning user who chose the city [cityId] ([name]) before, on the main page. */
    fun startIn(cityId: String, name: String): Activity {
        returningUserIn(cityId, name)
        return Start.launch().get().also { open(it) }
    }

    /** A returning user (no GeoIP city on start) who chose the city [cityId] ([name]), for the app's next start. */
    fun returningUserIn(cityId: String, name: String) {
        val graph = (ApplicationProvider.getApplicationContext<Application>() as BaseApplication).componentHolder.generatedComponent() as Graph
        runBlocking {
            graph.get<AppSettingsStore>().incrementEntryCount(true)
            graph.get<CityDataSource>().saveUserCity(cityId, name)
        }
    }

    /** The shop's search screen with [query] typed into its field. */
    fun search(activity: Activity, query: String) {
        shop(activity)!!.navController.navigate(Uri.parse("lanvotia://search"))
        Shop.runUntil("the search field") { nodes(activity).any { SemanticsActions.SetText in it.config } }
        nodes(activity).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(query))
    }

    /** From the hub to the shop's profile tab, signed out: its sign-in screen. */
    fun openSignIn(activity: Activity) {
        val tile = activity.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(activity) }
        Screen.click(activity, tile)
        Start.runUntil(what = "the shop") { shop(activity)?.view?.isShown == true }
        host(activity)!!.requireView().findViewById<View>(R.id.unauthorizedFragment)!!.performClick()
        Start.runUntil(what = "the sign-in screen") { shop(activity)!!.navController.currentDestination?.id == R.id.unauthorizedFragment }
    }

    /** The shop's tab host (a sheet of its own over the hub). */
    fun host(activity: Activity): Fragment? =
        (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_super_app)!!
            .childFragmentManager.fragments.lastOrNull()

    fun shop(activity: Activity): NavHostFragment? =
        host(activity)?.childFragmentManager?.findFragmentById(R.id.main_nav_host_fragment) as? NavHostFragment

    fun shown(activity: Activity): Fragment? = shop(activity)?.childFragmentManager?.primaryNavigationFragment

    /** Taps the shop's cart tab; answers the cart screen (CartNewFragment) once its texts are as [shows] wants. */
    fun openCart(activity: Activity, what: String = "the cart", shows: (List<String>) -> Boolean = { true }): CartNewFragment {
        shop(activity)!!.requireView().rootView.findViewById<BottomNavigationView>(R.id.bottomNavView)!!.selectedItemId = R.id.cartFragment
        runUntil(what = "the cart tab's screen with $what") { shown(activity) is CartNewFragment && shows(texts(activity)) }
        return shown(activity) as CartNewFragment
    }

    /** Runs the main thread with its clock (Compose's frames) until [done] holds. */
    fun runUntil(what: String, seconds: Long = 30, done: () -> Boolean) = Shop.runUntil(what, seconds, done)

    /** The texts the sheet shows (views' and Compose's). */
    fun texts(activity: Activity): List<String> {
        val root = shop(activity)?.view?.rootView ?: return emptyList()
        val out = mutableListOf<String>()
        views(root).filterIsInstance<TextView>().mapNotNullTo(out) { it.text?.toString()?.takeIf(String::isNotBlank) }
        nodes(root).forEach { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { it.text.takeIf(String::isNotBlank)?.let(out::add) }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { it.takeIf(String::isNotBlank)?.let(out::add) }
        }
        return out
    }

    /** Taps what shows [text] (or is described by it) on the sheet: the nearest node with a click. */
    fun click(activity: Activity, text: String) {
        var node = nodes(shop(activity)!!.view!!.rootView).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        } ?: throw AssertionError("'$text' is not on screen")
        while (true) {
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { it(); return }
            node = node.parent ?: throw AssertionError("'$text' has no click")
        }
    }

    /**
     * Taps the design system's button showing [text] (the last such on the sheet): its label lies over an
     * empty Button, so the click is on the label's sibling, or on the nearest ancestor that has one.
     */
    fun tapButton(activity: Activity, text: String) {
        var node: SemanticsNode? = nodes(shop(activity)!!.requireView().rootView)
            .last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        while (node != null) {
            (listOf(node) + node.children).firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }?.let { it(); return }
            node = node.parent
        }
        throw AssertionError("no button shows '$text'")
    }

    /** Taps the first thing with a click laid out below what shows [text] (a picture under a block's title). */
    fun clickBelow(activity: Activity, text: String) {
        val all = nodes(shop(activity)!!.view!!.rootView)
        val title = all.first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        all.first { it.boundsInRoot.top >= title.boundsInRoot.bottom && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!()
    }

    /** The Compose nodes the sheet shows. */
    fun nodes(activity: Activity): List<SemanticsNode> = nodes(shop(activity)!!.requireView().rootView)

    /** The Compose nodes the sheet shows; none while the shop's tab host has no view. */
    fun sheetNodes(activity: Activity): List<SemanticsNode> = host(activity)?.view?.rootView?.let { nodes(it) } ?: emptyList()

    /** The texts of the sheet's Compose nodes alone (not its views'), as [sheetNodes]. */
    fun composeTexts(activity: Activity): List<String> =
        sheetNodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Scrolls the sheet's scrolling list (Compose) to its [index]-th item. */
    fun scrollTo(activity: Activity, index: Int) {
        nodes(shop(activity)!!.view!!.rootView).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!(index)
    }

    private fun views(view: View): List<View> =
        if (!view.isShown) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The Compose nodes under [root], laid out first as a frame's draw would (Robolectric draws a window on frames only under native graphics). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(root: View): List<SemanticsNode> =
        views(root).filterIsInstance<ViewRootForTest>().flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
