package kz.lanvotia.mobile.screens.newSearch

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.di4.parts.Shop
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The catalogue's search bar from the app's start: a searched query shows in the search's history. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SearchHistoryFromStartTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun aSubmittedQueryShowsItsResultsAndThenInTheSearchHistory() {
        MainPage.returningUserIn(ALMATY, "Алматы")
        val activity = Start.launch().get()
        MainPage.open(activity)
        MainPage.host(activity)!!.requireView().findViewById<View>(R.id.catalogFragment)!!.performClick()
        val bar = activity.getString(R.string.i_want_to_find)
        Shop.runUntil("the catalogue's search bar") { at(activity, R.id.catalogFragment) && bar in MainPage.texts(activity) }
        touch(activity, bar)
        Shop.runUntil("the search screen") { at(activity, R.id.searchFragment) && field(activity) != null }
        field(activity)!!.config[SemanticsActions.SetText].action!!(AnnotatedString("iphone"))
        Shop.runUntil("products for iphone") { MainPage.texts(activity).any { "Apple iPhone 15" in it } }
        field(activity)!!.config[SemanticsActions.OnImeAction].action!!()
        Shop.runUntil("the results") { at(activity, R.id.searchResultFragment) && MainPage.texts(activity).any { "Apple iPhone 15" in it } }

        // Back to the catalogue, and its search bar again: the query is among the last ones.
        back(activity)
        Shop.runUntil("the search screen again") { at(activity, R.id.searchFragment) }
        back(activity)
        Shop.runUntil("the catalogue again") { at(activity, R.id.catalogFragment) && bar in MainPage.texts(activity) }
        touch(activity, bar)
        Shop.runUntil("the query in the search history") { at(activity, R.id.searchFragment) && "iphone" in MainPage.texts(activity) }
    }

    private fun at(activity: Activity, id: Int) = MainPage.shop(activity)?.navController?.currentDestination?.id == id

    private fun field(activity: Activity) = MainPage.nodes(activity).firstOrNull { SemanticsActions.SetText in it.config }

    /** A finger's tap on the middle of what shows [text] on the sheet. */
    private fun touch(activity: Activity, text: String) {
        val owner = views(MainPage.shop(activity)!!.requireView().rootView).filterIsInstance<ViewRootForTest>()
            .first { o -> nodes(o.semanticsOwner.unmergedRootSemanticsNode).any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } }
        val at = nodes(owner.semanticsOwner.unmergedRootSemanticsNode).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        for ((action, delay) in listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_UP to 50)) {
            MotionEvent.obtain(time, time + delay, action, at.x, at.y, 0).also { owner.view.dispatchTouchEvent(it) }.recycle()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun views(v: View): List<View> =
        if (!v.isShown) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    /** The toolbar's back arrow: the button without a text nearest the top left. */
    private fun back(activity: Activity) {
        MainPage.nodes(activity).filter {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.Text) == null
        }.minBy { it.boundsInRoot.top + it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!()
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
    }
}
