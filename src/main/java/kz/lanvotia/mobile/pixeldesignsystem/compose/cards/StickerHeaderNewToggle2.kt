/*
 * Flips a boolean MutableState and reports the new value to onCheckedChange.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.compose.runtime.MutableState

class StickerHeaderNewToggle2(
    private val state: MutableState<Boolean>,
    private val onCheckedChange: (Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // The callback runs first, so state.value inside it is still the value before the flip.
        onCheckedChange(!state.value)
        state.value = !state.value
    }
}
