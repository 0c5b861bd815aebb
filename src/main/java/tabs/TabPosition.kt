package tabs

import androidx.compose.ui.unit.Dp

/**
 * Contains measurement information of the tabs.
 *
 * @param left Left side of the tab
 * @param width Width of the tab
 */
internal class TabPosition(val left: Dp, val width: Dp) {
    /**
     * Equality compares left and width only, so two tabs at the same offset and size are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabPosition) return false

        if (left != other.left) return false
        if (width != other.width) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both fields with factor 31, consistent with equals.
        var result = left.hashCode()
        result = 31 * result + width.hashCode()
        return result
    }

    override fun toString(): String {
        // Right edge is derived: left 16.dp and width 80.dp print right=96.dp.
        return "TabPosition(left=$left, right=${left + width}, width=$width)"
    }
}
