package app.di4.parts

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Driving a screen of the shop: waiting, tapping a text, typing into the text field. */
object Shop {

    /** Lets the main thread (its clock too) and the network run until [done] holds. */
    fun runUntil(what: String, seconds: Long = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            // State written outside a frame reaches the recomposers, as in Start.runUntil.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("not reached in $seconds s: $what")
    }

    /**
     * As [runUntil], for a screen whose Compose frames never end (a spinner): Robolectric's running
     * choreographer advances the clock and posts the next frame at once, so idling never empties the
     * queue. Here the frames wait for the clock (the choreographer paused; Robolectric resets it after
     * the test), which is stepped by fixed slices.
     */
    fun runFramesUntil(what: String, seconds: Long = 30, done: () -> Boolean) {
        ShadowChoreographer.setPaused(true)
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("not reached in $seconds s: $what")
    }

    /** Taps the view showing [text] (the nearest clickable view holding it). */
    fun tap(activity: Activity, text: String) {
        var view: View? = views(activity.window.decorView).first { it is TextView && it.isShown && it.text.toString() == text }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        checkNotNull(view) { "nothing to tap holds $text" }.performClick()
    }

    /** The screen's text field, if one shows. */
    fun field(activity: Activity): SemanticsNode? =
        nodes(activity).firstOrNull { SemanticsActions.SetText in it.config }

    fun type(activity: Activity, text: String) {
        checkNotNull(field(activity)).config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    /** The keyboard's action key (done / search) on the text field. */
    fun submit(activity: Activity) {
        checkNotNull(field(activity)).config[SemanticsActions.OnImeAction].action!!()
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun nodes(activity: Activity): List<SemanticsNode> =
        views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
