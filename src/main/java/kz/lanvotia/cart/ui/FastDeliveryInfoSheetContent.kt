/*
 * Holds a sheet state and, when invoked from composable code, renders the fast-delivery info
 * bottom sheet with that state.
 */
package kz.lanvotia.cart.ui

import androidx.compose.runtime.Composable
import kz.lanvotia.cart.ui.bottomsheet.FastDeliveryInfoBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class FastDeliveryInfoSheetContent(
    private val sheetState: PdsModalBottomSheetState
) {
    @Composable
    operator fun invoke() {
        FastDeliveryInfoBottomSheet(sheetState)
    }
}
