/*
 * Holds an input field's text and InputState twice: as values fixed at construction, and as
 * observable Compose state that starts from those values. Equality, hashing and toString read only
 * the fixed values. SAVER stores the current observable values and restores them as a new
 * instance's starting values.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.input

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.structuralEqualityPolicy

class PDSInputState(
    initialState: InputState,
    initialValue: String
) {
    val state = initialState

    val text = initialValue
    /**
     * Observable copy of the text; writes here leave text unchanged.
     */
    val textState = mutableStateOf(initialValue, structuralEqualityPolicy())

    /** The field's text now. */
    val value: String get() = textState.value

    val stateHolder = mutableStateOf(initialState, structuralEqualityPolicy())

    /**
     * Two holders built from the same arguments stay equal even after their observable values
     * diverge.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PDSInputState) return false

        if (state != other.state) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "PDSInputState(initialState=$state, initialValue=$text)"
    }

    companion object {
        /**
         * Saves a two-item list with state first and text second; restore reads them back by
         * position, so [ENABLED, "abc"] becomes PDSInputState(ENABLED, "abc").
         */
        val SAVER: Saver<PDSInputState, Any> = Saver(
            save = {
                listOf(
                    it.stateHolder.value,
                    it.textState.value
                )
            },
            restore = {
                PDSInputState(
                    initialState = ((it as List<*>)[0] as InputState?)!!,
                    initialValue = (it[1] as String?)!!
                )
            }
        )

        val DEFAULT = PDSInputState(InputState.ENABLED, "")
    }
}
