/*
 * Grows a child's reported layout size to at least minSize on each axis and centres the child in
 * the added space.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.radio

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import kotlin.math.max
import kotlin.math.roundToInt

/** Enforces a minimum touch target size, centering the content within it. */
internal class MinimumTouchTargetModifier(
    private val minSize: DpSize
) : LayoutModifier {
    
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Constraints pass through unchanged, so the child keeps its own measured size.
        val placeable = measurable.measure(constraints)
        
        // roundToPx converts the Dp minimum using the current density.
        val width = max(placeable.width, minSize.width.roundToPx())
        val height = max(placeable.height, minSize.height.roundToPx())
        
        return layout(width, height) {
            // Spare space is halved and rounded; a 20px child in a 48px target sits at 14.
            val x = ((width - placeable.width) / 2f).roundToInt()
            val y = ((height - placeable.height) / 2f).roundToInt()
            placeable.placeRelative(x, y)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Instances compare and hash by minSize alone.
        val otherModifier = other as? MinimumTouchTargetModifier ?: return false
        return minSize == otherModifier.minSize
    }

    override fun hashCode(): Int = minSize.hashCode()
}
