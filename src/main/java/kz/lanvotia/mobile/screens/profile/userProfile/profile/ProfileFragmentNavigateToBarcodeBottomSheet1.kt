/*
 * Composable lambda that renders a BarcodeBottomSheet for the barcode it was built with. It drives
 * the sheet with the same PdsModalBottomSheetState it receives, so whoever holds that state
 * controls when the sheet is shown.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.compose.runtime.Composable
import app.ui.components.BarcodeUi
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.ui.barclde.BarcodeBottomSheet

class ProfileFragmentNavigateToBarcodeBottomSheet1(
    private val barcode: BarcodeUi,
    private val sheetState: PdsModalBottomSheetState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BarcodeBottomSheet(
            barcodeUi = barcode,
            sheetState = sheetState
        )
    }
}
