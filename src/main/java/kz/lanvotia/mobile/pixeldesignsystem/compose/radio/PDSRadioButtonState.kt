/*
 * Holds a radio button's enabled and selected flags, compares them by value and provides a Saver
 * that stores them as a two-item list for rememberSaveable.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.radio

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

class PDSRadioButtonState(
    val enabled: Boolean = true,
    selected: Boolean = false,
) {
    /**
     * Only selected can be reassigned; enabled is fixed at construction.
     */
    var selected: Boolean = selected

    companion object {
        /**
         * Restore reads by index, so the save order must stay enabled then selected.
         */
        val Saver: Saver<PDSRadioButtonState, *> = listSaver(
            save = { listOf(it.enabled, it.selected) },
            restore = {
                PDSRadioButtonState(
                    it[0], it[1],
                )
            },
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PDSRadioButtonState) return false

        if (enabled != other.enabled) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "PDSRadioButtonState(enabled=$enabled, selected=$selected)"
    }
}
