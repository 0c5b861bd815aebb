package kz.lanvotia.cart.ui

import androidx.compose.runtime.currentComposer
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
        fragment.showBottomSheet(
            sheetState = sheetState,
        ) {
            // Calls the content object directly inside the sheet's composable block, with the
            // current composer and key 0.
            KovshInfoContentLambda(fragment, sheetState).invoke(currentComposer, 0)
        }
    }
}
