package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import x1.MutableState

class StickerHeaderNewToggle1(
    private val state: MutableState<Boolean>,
    private val onCheckedChange: (Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // The callback receives the new value before state is written, so it must not rely on
        // reading state.
        onCheckedChange(!state.getValue())
        state.setValue(!state.getValue())
    }
}
