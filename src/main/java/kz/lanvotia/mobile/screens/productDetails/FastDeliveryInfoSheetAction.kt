/*
 * Returns a handler that shows the fast-delivery info bottom sheet over this fragment.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.cart.ui.bottomsheet.FastDeliveryInfoBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.createPdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showPdsModalBottomSheet

fun ProductDetailsFragment.FastDeliveryInfoSheetAction(): () -> Unit {
    return {
        // Each click creates a new state that starts Hidden and skips the half-expanded step; the
        // same state goes to both the sheet host and its content.
        val bottomSheetState = createPdsModalBottomSheetState(
            PdsModalBottomSheetValue.Hidden,
            isSkipHalfExpanded = true
        )
        val fragment = this
        showPdsModalBottomSheet(fragment, bottomSheetState) {
            FastDeliveryInfoBottomSheet(bottomSheetState)
        }
    }
}
