package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.runtime.Composable

/** A sheet state made outside composition (from a click), hidden at first unless told otherwise. */
fun createPdsModalBottomSheetState(
    initialValue: PdsModalBottomSheetValue = PdsModalBottomSheetValue.Hidden,
    isSkipHalfExpanded: Boolean = false,
): PdsModalBottomSheetState =
    PdsModalBottomSheetState(initialValue = initialValue, skipHalfExpanded = isSkipHalfExpanded)

/** The design system's sheet with a header and a footer around its content (BottomSheet). */
@Composable
fun PdsBottomSheet(
    state: PdsModalBottomSheetState,
    header: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    BottomSheet(sheetState = state, header = header, footer = footer, content = content)
}
