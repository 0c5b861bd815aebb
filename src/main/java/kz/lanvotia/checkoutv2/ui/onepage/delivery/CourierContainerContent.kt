/*
 * Holds a bottom sheet state and, when invoked as a composable, shows the split delivery info
 * sheet, which is opened and closed through that same state.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.screens.profile.orderHistory.compose.SplitDeliveryInfoBottomSheet

internal class CourierContainerContent(
    private val sheetState: PdsModalBottomSheetState
) {
    @Composable
    operator fun invoke() {
        SplitDeliveryInfoBottomSheet(
            sheetState = sheetState
        )
    }
}
