package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.animation.core.AnimationSpec

// Saver's restore step: rebuilds the state from the saved value and the captured settings.
internal class RestoreState(
    val offset: AnimationSpec<Float>,
    val confirmValueChange: (PdsModalBottomSheetValue) -> Boolean,
    val skipPartiallyExpanded: Boolean,
    val skipHalfExpanded: Boolean,
) : (PdsModalBottomSheetValue) -> PdsModalBottomSheetState {
    /**
     * Only the sheet value comes from saved data; offset, confirmValueChange and both skip flags
     * are the ones held by this instance.
     */
    override fun invoke(restoredValue: PdsModalBottomSheetValue) = createModalBottomSheetState(
        offset,
        confirmValueChange,
        restoredValue,
        skipPartiallyExpanded,
        skipHalfExpanded
    )
}
