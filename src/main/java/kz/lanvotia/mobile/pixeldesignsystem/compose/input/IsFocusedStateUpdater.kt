package kz.lanvotia.mobile.pixeldesignsystem.compose.input

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private class IsFocusedStateUpdater(
    private val isFocusedState: MutableState<Boolean>,
) : Function1<FocusState, Unit> {
    /**
     * Mirrors the focus flag of p1 into state, so the label recolors on focus changes.
     */
    override fun invoke(p1: FocusState) {
        isFocusedState.value = p1.isFocused
    }
}
