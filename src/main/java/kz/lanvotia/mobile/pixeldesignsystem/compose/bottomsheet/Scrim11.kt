package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws a rectangle in the scrim color over the whole draw area, reading its alpha from a State at
 * draw time so opacity changes cause a redraw.
 */
internal class Scrim11(
    private val color: Color,
    private val alphaState: State<Float>,
) {
    operator fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(
            color = color,
            alpha = alphaState.value,
        )
    }
}
