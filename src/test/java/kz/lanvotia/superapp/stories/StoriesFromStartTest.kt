package kz.lanvotia.superapp.stories

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.PlayerView
import app.di4.parts.Shop
import java.net.HttpURLConnection
import java.net.URL
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The hub's stories from the app's start: the sheet with the stories that the stand-in's Remote Config lets through. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StoriesFromStartTest {
    @get:Rule
    val server = StubServer()

    /** A flag as the stand-in's Remote Config serves it. */
    private fun flag(key: String): Boolean {
        val c = URL(server.url + "v1/projects/app/namespaces/firebase:fetch").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("{}".toByteArray()) }
        return JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("entries").optString(key) == "true"
    }

    private fun sheet(activity: Activity) = (activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_content_super_app)!!.childFragmentManager.fragments
        .filterIsInstance<StoriesBottomSheet>().firstOrNull()

    @OptIn(ExperimentalComposeUiApi::class)
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun sheetTexts(activity: Activity): List<String> {
        val root = sheet(activity)?.view?.let(::root) ?: return emptyList()
        root.measureAndLayoutForTest()
        fun all(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap(::all)
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /** A short touch on the sheet's right half, as a tap of the user's finger. */
    private fun tapRight(activity: Activity) {
        val view = root(sheet(activity)!!.requireView())!!.view
        val x = view.width * 0.75f
        val y = view.height * 0.5f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** The video story's player, once the sheet shows it. */
    private fun player(activity: Activity) = sheet(activity)?.view?.let { v ->
        fun find(v: View): PlayerView? = v as? PlayerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(v)
    }?.player

    /** A touch on the sheet's right half: its press, or its release. */
    private fun touchRight(activity: Activity, action: Int) {
        val view = root(sheet(activity)!!.requireView())!!.view
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, view.width * 0.75f, view.height * 0.5f, 0))
    }

    @Test
    fun theHubsStoriesShowOneAfterAnotherAndCloseAfterTheLast() {
        val photos = StoryBanners.banners.filterIsInstance<Banner.PhotoBanner>()
        val fresh = photos.first { it.logoId == R.drawable.ic_super_app_fresh_logo }.header
        val (pay, lanvotia) = photos.drop(2).map { it.header }
        // The stand-in's flags: the Airba story shown, the Fresh story not.
        assertEquals(listOf(false, true), listOf(flag("android_super_app_extra_stories_enabled"), flag("android_super_app_logo_stories_enabled")))

        val activity = openStories()
        assertEquals(R.id.nav_stories, Start.navController(activity).currentDestination?.id)
        assertFalse(fresh in sheetTexts(activity))
        tapRight(activity)
        Shop.runFramesUntil("the next story on a tap") { pay in sheetTexts(activity) }
        // Unpaused, a story moves on after its two seconds.
        Shop.runFramesUntil("the next story after its time") { lanvotia in sheetTexts(activity) }
        tapRight(activity)
        Shop.runFramesUntil("the last story, the video") { lanvotia !in sheetTexts(activity) }
        assertEquals(R.id.nav_stories, Start.navController(activity).currentDestination?.id)
        tapRight(activity)
        Shop.runFramesUntil("the hub again after the last story") { Start.navController(activity).currentDestination?.id == R.id.root }
    }

    @Test
    fun holdingTheVideoStoryPausesItsVideoAndLettingGoPlaysItOn() {
        val activity = openStories()
        // Tapped on through the photos to the last story, the video, which plays.
        for (header in StoryBanners.banners.filterIsInstance<Banner.PhotoBanner>().drop(2).map { it.header }) {
            tapRight(activity)
            Shop.runFramesUntil("the next story on a tap") { header in sheetTexts(activity) }
        }
        tapRight(activity)
        Shop.runFramesUntil("the video story, playing") { player(activity)?.playWhenReady == true }
        touchRight(activity, MotionEvent.ACTION_DOWN)
        val pressedAt = System.currentTimeMillis() to SystemClock.uptimeMillis()
        // Held past a tap's 200 ms, so that letting go does not step on.
        Shop.runFramesUntil("the video paused while held") {
            player(activity)?.playWhenReady == false &&
                System.currentTimeMillis() - pressedAt.first > 250 && SystemClock.uptimeMillis() - pressedAt.second > 250
        }
        touchRight(activity, MotionEvent.ACTION_UP)
        Shop.runFramesUntil("the video playing again once let go") { player(activity)?.playWhenReady == true }
    }

    /** The hub's stories sheet opened from its icon before the search field, showing its first story (the Airba one). */
    private fun openStories(): Activity {
        val activity = Start.launch().get()
        val search = activity.getString(R.string.search_products)
        Start.runUntil(what = "the hub") { search in Screen.texts(activity) }
        // The stories icon stands before the search field in the hub's second row.
        val roots = mutableListOf<SemanticsNode>()
        fun walk(v: View) {
            if (v is ViewRootForTest) roots += v.semanticsOwner.unmergedRootSemanticsNode
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == search } == true } ?: n.children.firstNotNullOfOrNull(::find)
        var pill = roots.firstNotNullOf(::find)
        while (SemanticsActions.OnClick !in pill.config) pill = pill.parent!!
        val row = pill.parent!!.children
        row[row.indexOfFirst { it.id == pill.id } - 1].config[SemanticsActions.OnClick].action!!()
        val airba = StoryBanners.banners.filterIsInstance<Banner.PhotoBanner>().first { it.logoId == R.drawable.ic_super_app_airba_logo }.header
        Shop.runFramesUntil("the first story") { airba in sheetTexts(activity) }
        return activity
    }
}
