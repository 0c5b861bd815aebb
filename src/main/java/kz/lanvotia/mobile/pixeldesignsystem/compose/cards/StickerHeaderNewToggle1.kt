/*
 * Flips a boolean MutableState and reports the new value to onCheckedChange.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.compose.runtime.MutableState

class StickerHeaderNewToggle1(
    private val state: MutableState<Boolean>,
    private val onCheckedChange: (Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // The callback runs before the write, so reading state inside it still gives the old
        // value.
        onCheckedChange(!state.value)
        state.value = !state.value
    }
}
