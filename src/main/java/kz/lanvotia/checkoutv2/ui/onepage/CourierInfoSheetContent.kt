/*
 * Opens a modal bottom sheet that uses the courier info content as its title, bound to the
 * caller's sheet state.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

@Composable
internal fun CourierInfoSheetContent(
    sheetState: PdsModalBottomSheetState
) {
    PdsModalBottomSheet(
        sheetState = sheetState,
        title = { CourierInfoContent(sheetState = sheetState) },
        onDismissRequest = {}
    )
}
