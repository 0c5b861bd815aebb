package kz.lanvotia.mobile.start

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File

/**
 * What an activity shows: the texts on screen (views' and Compose's) and a picture of it.
 */
object Screen {

    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    fun png(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Taps what shows [text] on screen (Compose): the nearest node that has a click, from the text up. */
    fun click(activity: Activity, text: String) {
        val roots = mutableListOf<SemanticsNode>().also { roots(activity.window.decorView, it) }
        var node = roots.firstNotNullOfOrNull { find(it, text) } ?: throw AssertionError("'$text' is not on screen")
        while (true) {
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { it(); return }
            node = node.parent ?: throw AssertionError("'$text' has no click")
        }
    }

    /** Taps what shows [text] among [nodes]: the nearest click from the text up, its own or one beside it (a design-system button's). */
    fun tap(nodes: List<SemanticsNode>, text: String) {
        var node: SemanticsNode? = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        while (node != null) {
            all(node).firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }?.let { it(); return }
            node = node.parent
        }
        throw AssertionError("nothing to tap shows $text")
    }

    /** The Compose nodes on screen, laid out. */
    fun nodes(activity: Activity): List<SemanticsNode> = mutableListOf<SemanticsNode>().also { roots(activity.window.decorView, it) }.flatMap { all(it) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun roots(view: View, out: MutableList<SemanticsNode>) {
        if (!view.isShown) return
        if (view is ViewRootForTest) out += laidOut(view).semanticsOwner.unmergedRootSemanticsNode
        if (view is ViewGroup) for (i in 0 until view.childCount) roots(view.getChildAt(i), out)
    }

    /**
     * Robolectric draws a window on frames only under native graphics, and Compose measures and places what a recomposition
     * adds (a lazy list's rows once its data arrives) in its view's draw: do here what that draw
     * would do before reading the screen. State written outside a frame is handed to the
     * recomposer first, as Compose's own test rule does, rather than left to the global snapshot
     * manager's dispatch.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun laidOut(view: ViewRootForTest): ViewRootForTest = view.apply {
        Snapshot.sendApplyNotifications()
        measureAndLayoutForTest()
    }

    private fun find(node: SemanticsNode, text: String): SemanticsNode? =
        node.takeIf { node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?: node.children.firstNotNullOfOrNull { find(it, text) }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        when (view) {
            is ViewRootForTest -> collect(laidOut(view).semanticsOwner.unmergedRootSemanticsNode, out)
            is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }?.let(out::add)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { text -> text.text.takeIf { it.isNotBlank() }?.let(out::add) }
        node.children.forEach { collect(it, out) }
    }
}
