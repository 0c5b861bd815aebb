/*
 * Supplies the title row for the gift confirmation sheet as a composable function value, handing
 * the same sheet state to BottomSheetTitle along with the localized add_gifts text.
 */
package kz.lanvotia.cart.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.res.ServiceResIds
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetTitle
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class ConfirmGiftSheetTitle(
    private val sheetState: PdsModalBottomSheetState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BottomSheetTitle(
            sheetState = sheetState,
            title = stringResource(ServiceResIds.add_gifts)
        )
    }
}
