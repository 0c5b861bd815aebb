/*
 * Wraps CascadeBottomSheet in a composable Content method, passing it only the modal sheet state
 * supplied at construction.
 */
package kz.lanvotia.cart.ui

import androidx.compose.runtime.Composable
import kz.lanvotia.cart.ui.bottomsheet.CascadeBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class LanvotiaCartContentSheet(private val sheetState: PdsModalBottomSheetState) {
    @Composable
    fun Content() {
        CascadeBottomSheet(
            sheetState = sheetState,
        )
    }
}
