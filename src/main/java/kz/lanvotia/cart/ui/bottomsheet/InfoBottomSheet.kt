package kz.lanvotia.cart.ui.bottomsheet

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetTitle
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/** An info sheet (the checkout's summary block): its [title] with the sheet's close button. */
@Composable
fun InfoBottomSheet(title: String, sheetState: PdsModalBottomSheetState) {
    BottomSheet(sheetState = sheetState, header = { BottomSheetTitle(sheetState, title) }) {}
}
