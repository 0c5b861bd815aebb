package kz.lanvotia.mobile.screens.mainnew

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rees46.sdk.REES46
import java.net.URL
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** The main page's stories from the app's start: the stand-in's stories in a row; a tap opens the story viewer. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainStoriesFromStartTest {
    @get:Rule
    val server = StubServer()

    private fun stories(device: String?) = JSONObject(
        URL(server.url + "stories/api/v1/stories").openConnection().apply { device?.let { setRequestProperty("X-Device-Id", it) } }
            .getInputStream().bufferedReader().readText()
    ).getJSONArray("stories").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }

    @Test
    fun theMainPageShowsTheStandInsStoriesAndATappedOneOpensAndIsMarkedViewed() {
        val story = stories(null).first { it.getJSONArray("slides").getJSONObject(0).optJSONObject("button") != null }
        val button = story.getJSONArray("slides").getJSONObject(0).getJSONObject("button").getString("title")
        val activity = Start.launch().get()
        MainPage.open(activity)
        val names = stories(null).map { it.getString("name") }
        MainPage.runUntil(what = "the stories row") { MainPage.texts(activity).containsAll(names) }

        views(MainPage.shop(activity)!!.requireView().rootView).filterIsInstance<TextView>().first { it.text == story.getString("name") }.performClick()
        MainPage.runUntil(what = "the story viewer on its first slide") {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let { views(it) }.orEmpty()
                .filterIsInstance<TextView>().map { it.text.toString() }.containsAll(listOf(story.getString("name"), button))
        }
        MainPage.runUntil(what = "the story viewed at the stand-in, for this device") {
            stories(REES46.getInstance().did).first { it.getString("id") == story.getString("id") }.getBoolean("viewed")
        }
    }

    private fun views(view: View): List<View> =
        if (!view.isShown) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
