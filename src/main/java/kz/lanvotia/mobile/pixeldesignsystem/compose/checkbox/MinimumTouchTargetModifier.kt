/*
 * Makes a child take up at least a given size. It measures the child normally, reports the larger
 * of the child's size and the minimum on each axis, and places the child centered in any extra
 * space. Equality and hashing depend only on size, so two instances with the same minimum compare
 * equal.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.checkbox

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import kotlin.math.roundToInt

internal class MinimumTouchTargetModifier(
    val size: DpSize
) : LayoutModifier {

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)

        // Example: a 28 px child with a 48 px minimum gets a width of 48.
        val width = maxOf(placeable.width, size.width.roundToPx())
        val height = maxOf(placeable.height, size.height.roundToPx())
        return layout(width, height) {
            // The centering offset is (48 - 28) / 2 = 10 px; an odd gap such as 21 gives 10.5,
            // which rounds to 11.
            val centerX = ((width - placeable.width) / 2f).roundToInt()
            val centerY = ((height - placeable.height) / 2f).roundToInt()
            placeable.place(centerX, centerY)
        }
    }

    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? MinimumTouchTargetModifier ?: return false
        return size == otherModifier.size
    }

    override fun hashCode(): Int = size.hashCode()
}
