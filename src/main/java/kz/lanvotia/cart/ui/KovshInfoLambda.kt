package kz.lanvotia.cart.ui

import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet

internal class KovshInfoLambda(
    private val fragment: CartNewFragment,
    private val sheetState: PdsModalBottomSheetState,
) : Function0<Unit> {
    /**
     * Opens the info sheet with the second sheet state, so it can appear over the selection sheet.
     */
    override fun invoke() {
        // The price groups and their presents are built from the offered presents as the sheet opens.
        fragment.cartViewModel.kovshInfo()
        fragment.showBottomSheet(
            sheetState = sheetState,
        ) {
            // Calls the content object directly inside the sheet's composable block.
            KovshInfoContentLambda(fragment, sheetState).invoke()
        }
    }
}
