/*
 * Composable content that renders FastDeliveryInfoBottomSheet with the sheet state given at
 * construction.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.runtime.Composable
import kz.lanvotia.cart.ui.bottomsheet.FastDeliveryInfoBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class OnePageCheckoutFragmentShowFastDeliveryInfoBottomSheet1(
    private val sheetState: PdsModalBottomSheetState
) {
    @Composable
    operator fun invoke() {
        FastDeliveryInfoBottomSheet(sheetState)
    }
}
