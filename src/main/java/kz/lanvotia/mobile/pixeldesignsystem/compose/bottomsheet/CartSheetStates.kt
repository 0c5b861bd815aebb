package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** A sheet state made outside composition (from a click); isSkipHiddenState leaves out the half-open position. */
fun createSheetState(
    initialValue: PdsModalBottomSheetValue = PdsModalBottomSheetValue.Hidden,
    isSkipHiddenState: Boolean = false,
): PdsModalBottomSheetState =
    PdsModalBottomSheetState(initialValue = initialValue, skipHalfExpanded = isSkipHiddenState)

/** A sheet state kept by the composition, hidden at first; isSkipHiddenState leaves out the half-open position. */
@Composable
fun sheetValue(
    initialValue: PdsModalBottomSheetValue = PdsModalBottomSheetValue.Hidden,
    isSkipHiddenState: Boolean = false,
    confirmValueChange: (PdsModalBottomSheetValue) -> Boolean = ConfirmAllValueChange,
): PdsModalBottomSheetState = remember(initialValue, isSkipHiddenState) {
    PdsModalBottomSheetState(
        initialValue = initialValue,
        skipHalfExpanded = isSkipHiddenState,
        confirmStateChange = confirmValueChange,
    )
}
