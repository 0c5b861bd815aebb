package kz.lanvotia.mobile.pixeldesignsystem.compose.input

import androidx.compose.runtime.MutableState
import m2.r_2

private class IsFocusedStateUpdater(
    private val isFocusedState: MutableState<Boolean>,
) : Function1<r_2, Unit> {
    /**
     * Mirrors the focus flag from p1.a() into state, so the label recolors on focus changes.
     */
    override fun invoke(p1: r_2) {
        isFocusedState.value = p1.a()
    }
}
