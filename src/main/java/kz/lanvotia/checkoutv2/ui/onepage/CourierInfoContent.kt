/*
 * Shows the courier-not-available header inside a bottom sheet and passes the caller's sheet state
 * through to it.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.runtime.Composable
import kz.lanvotia.checkoutv2.ui.onepage.delivery.courierNotAvailableHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

@Composable
internal fun CourierInfoContent(sheetState: PdsModalBottomSheetState) {
    courierNotAvailableHeader(sheetState)
}
