/*
 * Wraps BarcodeBottomSheet in a callable composable object that shows the given barcode data
 * inside the supplied modal bottom sheet state; the object keeps no state of its own.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.ui.barclde.BarcodeBottomSheet
import app.ui.components.BarcodeUi

internal class BarcodeSheetContent(
    private val sheetState: BarcodeUi,
    private val bottomSheetState: PdsModalBottomSheetState,
) {

    @Composable
    operator fun invoke() {
        BarcodeBottomSheet(
            barcodeUi = sheetState,
            sheetState = bottomSheetState,
        )
    }
}
