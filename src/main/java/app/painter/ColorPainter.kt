/*
 * Fills its whole draw area with one solid color as a Compose painter. Alpha and color filter
 * passed in by the framework are stored and applied when drawing.
 */
package app.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

class ColorPainter(private val color: Color) : Painter() {

    private var alpha: Float = 1f
    private var colorFilter: ColorFilter? = null

    /**
     * An unspecified intrinsic size gives the painter no preferred size, so it takes whatever size
     * its layout provides.
     */
    override val intrinsicSize: Size = Size.Unspecified

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * Equality and hashing depend only on the color. Two painters of the same color are equal even
     * when their stored alpha or color filter differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (other === this) true
        else (other as? ColorPainter)?.let {
            color == it.color
        } == true
    }

    override fun hashCode(): Int {
        return color.hashCode()
    }

    /**
     * With no size given, drawRect fills the entire draw scope. The stored alpha is applied on top
     * of the color's own alpha.
     */
    override fun DrawScope.onDraw() {
        drawRect(
            color = color,
            alpha = alpha,
            colorFilter = colorFilter
        )
    }

    override fun toString(): String {
        return "ColorPainter(color=$color)"
    }
}
