package kz.lanvotia.cart.ui.technoservice

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density

/**
 * Draw callback that strokes one line in the given color over the whole width of the drawn area.
 */
internal class TitleUnderline(
    private val color: Color,
    private val density: Density
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) = with(drawScope) {
        val width = size.width
        val height = size.height
        // Both ends sit 6 px up from the bottom edge; with a height of 40 the line runs at y 34
        // from the left to the right.
        val start = Offset(0f, height - 6F)
        val end = Offset(width, height - 6F)
        val strokeWidth = with(density) { 1.toDp().value }
        drawLine(
            color = color,
            start = start,
            end = end,
            strokeWidth = strokeWidth
        )
    }
}
