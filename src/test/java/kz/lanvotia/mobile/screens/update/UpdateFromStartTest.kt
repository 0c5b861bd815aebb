package kz.lanvotia.mobile.screens.update

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog

/**
 * The store requires a newer app: its first answer at the app's start is 426, on which the graph's
 * OkHttp client (network.UpdateRequiredInterceptor) starts the update screen over a cleared task;
 * the screen's button asks Google Play for the update, which this host has no Play Store to give
 * (InstallErrorCode -9), so the screen stays.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UpdateFromStartTest {
    @get:Rule
    val server = StubServer()

    /** The design system's button: its label lies over an empty Button, whose click is the label's sibling's. */
    private fun tap(activity: Activity, text: String) {
        val root = (activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        val all = mutableListOf(root.semanticsOwner.unmergedRootSemanticsNode).also { l -> var i = 0; while (i < l.size) l += l[i++].children }
        var node: SemanticsNode? = all.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        while (node != null) {
            (listOf(node) + node.children).firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }?.let { it(); return }
            node = node.parent
        }
        throw AssertionError("nothing to tap shows $text")
    }

    @Test
    fun aRequiredUpdateOpensTheUpdateScreenWhoseButtonAsksPlayForIt() {
        // The app's requests carry Client-Version 4.0.38 (HeadersInterceptor): older than this minimum.
        server.post("_stub/app-version", JSONObject().put("min_version", "4.0.39"))
        Start.launch()
        val app = RuntimeEnvironment.getApplication()
        var started: Intent? = null
        Start.runUntil(what = "the update screen started") {
            started = started ?: shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == UpdateActivity::class.java.name }
            started != null
        }
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, started!!.flags)
        val screen = Robolectric.buildActivity(UpdateActivity::class.java, started).setup().get()
        Start.runUntil(what = "the update screen's texts") {
            Screen.texts(screen).containsAll(listOf(screen.getString(R.string.has_update), screen.getString(R.string.update_for_next)))
        }
        // The app's start asked Play too (RootActivity): the tap's (at once) is one more.
        val answers = { ShadowLog.getLogsForTag("PlayCore").count { "onError(-9)" in it.msg } }
        val before = answers()
        tap(screen, screen.getString(R.string.update_app))
        assertEquals(before + 1, answers())
        assertTrue(screen.getString(R.string.has_update) in Screen.texts(screen))
    }
}
