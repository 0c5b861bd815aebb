package kz.lanvotia.mobile.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.TextLayoutResult

/** How a Compose text reads where it is drawn (with native graphics): the contrast of its colour with what lies behind it. */
object Contrast {

    /**
     * The contrast (1 to 21) of [node]'s text colour with the pixels along the top of its box in the
     * window drawn from [root] (above the glyphs, so what lies behind them, a gradient too): their median.
     */
    fun behind(root: View, node: SemanticsNode): Float {
        val color = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single().layoutInput.style.color
        val picture = picture(root)
        val box = node.boundsInWindow
        return (box.left.toInt() until box.right.toInt()).map { x -> ratio(color, Color(picture.getPixel(x, box.top.toInt()))) }.sorted().let { it[it.size / 2] }
    }

    /** As [behind], for a text drawn in [color] (a view's too) in [box] of [picture]. */
    fun behind(picture: Bitmap, box: Rect, color: Color): Float =
        (box.left until box.right).map { x -> Color(picture.getPixel(x, box.top)).let { ratio(color.compositeOver(it), it) } }.sorted().let { it[it.size / 2] }

    /** The window drawn from [root] into a picture of its size. */
    fun picture(root: View): Bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }

    /**
     * The [windows] (full-screen, bottom first) drawn into one picture as the window manager shows
     * them: a window that dims what lies behind it dims the picture drawn so far first.
     */
    fun picture(vararg windows: Window): Bitmap {
        val first = windows.first().decorView
        val picture = Bitmap.createBitmap(first.width, first.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(picture)
        for (window in windows) {
            val dim = window.attributes.takeIf { it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0 }?.dimAmount ?: 0f
            canvas.drawColor(android.graphics.Color.argb((dim * 255).toInt(), 0, 0, 0))
            window.decorView.draw(canvas)
        }
        return picture
    }

    /** Where [view] lies in its window. */
    fun box(view: View): Rect = IntArray(2).also { view.getLocationInWindow(it) }.let { (x, y) -> Rect(x, y, x + view.width, y + view.height) }

    /** Where [node] lies in its window. */
    fun box(node: SemanticsNode): Rect = node.boundsInWindow.let { Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt()) }

    /** How [node] (a Compose text) is laid out: its colour, its lines. */
    fun layout(node: SemanticsNode): TextLayoutResult =
        mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()

    private fun ratio(a: Color, b: Color): Float = listOf(a, b).map { it.luminance() + 0.05f }.sortedDescending().let { (l, d) -> l / d }
}
