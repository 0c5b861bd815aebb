package kz.lanvotia.mobile.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.graphics.Color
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
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val box = node.boundsInWindow
        return (box.left.toInt() until box.right.toInt()).map { x -> ratio(color, Color(picture.getPixel(x, box.top.toInt()))) }.sorted().let { it[it.size / 2] }
    }

    private fun ratio(a: Color, b: Color): Float = listOf(a, b).map { it.luminance() + 0.05f }.sortedDescending().let { (l, d) -> l / d }
}
