/*
 * Returns a handler that shows the city-selection bottom sheet over this fragment.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.createPdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showPdsModalBottomSheet

fun ProductDetailsFragment.InventoryBottomSheetAction(): () -> Unit {
    return {
        // Each click creates a new state that starts Hidden with no half-expanded step; the host
        // and the content share it, and the content also gets the fragment.
        val bottomSheetState = createPdsModalBottomSheetState(
            PdsModalBottomSheetValue.Hidden,
            isSkipHalfExpanded = true
        )
        val fragment = this
        showPdsModalBottomSheet(fragment, bottomSheetState) {
            SelectCityDialogContent(bottomSheetState, fragment)
        }
    }
}
