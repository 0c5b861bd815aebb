package kz.lanvotia.superapp.profile.editAddress

import androidx.compose.runtime.MutableState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState
import selection.assign

/**
 * Opens the dropdown when no selection is made, nothing is loading, the input
 * has at least three characters and the field has focus.
 */
fun addressSuggestionCheck(
    isSelectionMade: Boolean,
    isLoading: Boolean,
    inputState: PDSInputState,
    hasFocus: Boolean,
    expandedState: MutableState<Boolean>
) {
    // Only ever opens the dropdown; when any condition fails the current expanded value is left as
    // is, so closing has to happen elsewhere. Two characters never open it.
    if (!isSelectionMade && !isLoading && inputState.textState.value.length >= 3 && hasFocus) {
        expandedState.assign(true)
    }
}
