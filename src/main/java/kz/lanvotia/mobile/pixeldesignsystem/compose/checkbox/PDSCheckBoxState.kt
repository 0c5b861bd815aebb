/*
 * Holds the two flags that PDSCheckBox reads: whether the box is enabled and whether it is
 * selected. Both are read-only, so every change means a new instance. Equality, hashing and the
 * Saver all use both flags, in the order enabled then selected.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.checkbox

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

public class PDSCheckBoxState(
    public val enabled: Boolean = true,
    public val selected: Boolean = false,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PDSCheckBoxState) return false

        if (enabled != other.enabled) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        // This uses the usual 31-multiplier combination, so equal states hash the same.
        var result = enabled.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "PDSCheckBoxState(enabled=$enabled, selected=$selected)"
    }

    public companion object {
        /**
         * The Saver stores the flags by position, and restore reads them back from the same
         * indexes, so the two lists must keep the same order.
         */
        public val Saver: Saver<PDSCheckBoxState, Any> = listSaver(
            save = { listOf(it.enabled, it.selected) },
            restore = { PDSCheckBoxState(it[0] as Boolean, it[1] as Boolean) },
        )
    }
}
