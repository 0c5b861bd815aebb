/*
 * Draw callback that fills the whole draw area with a rounded rectangle in the given color and
 * corner radius.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

private class InstallmentHeaderCanvasBackground(
    private val color: Color,
    private val cornerRadius: CornerRadius
) : Function1<DrawScope, Unit> {
    override fun invoke(p1: DrawScope) {
        // Size and position are left at their defaults, so the rectangle covers the full DrawScope
        // area.
        p1.drawRoundRect(
            color = color,
            cornerRadius = cornerRadius
        )
    }
}
