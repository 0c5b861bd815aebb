/*
 * Immutable pair of a tab's left edge and width, compared and hashed by both values.
 */
package app.ui

import androidx.compose.ui.unit.Dp

class TabPosition(val left: Dp, val width: Dp) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabPosition) return false
        return left == other.left && width == other.width
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + width.hashCode()
        return result
    }

    override fun toString(): String {
        // The right edge is computed rather than stored: left 16.dp with width 80.dp prints
        // right=96.0.dp.
        return "TabPosition(left=$left, right=${left + width}, width=$width)"
    }
}
