package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.runtime.Composable

/**
 * The modal sheet under the name its callers use: the design system's PdsModalBottomSheet with
 * the title (or header) above the content.
 */
@Composable
fun ModalBottomSheet(
    sheetState: PdsModalBottomSheetState,
    title: @Composable () -> Unit = {},
    header: @Composable () -> Unit = title,
    content: @Composable () -> Unit,
) {
    PdsModalBottomSheet(sheetState = sheetState, header = header, content = content)
}

/** A sheet's title row with the close button that hides the sheet: BottomSheetHeaderTitle. */
@Composable
fun BottomSheetTitle(
    sheetState: PdsModalBottomSheetState,
    title: String = "",
) {
    BottomSheetHeaderTitle(sheetState = sheetState, title = title)
}
