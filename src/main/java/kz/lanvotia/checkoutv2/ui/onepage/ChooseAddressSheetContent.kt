/*
 * Renders the title row of the delivery-address choice sheet through BottomSheetTitle.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetTitle

internal class ChooseAddressSheetContent(
    private val sheetState: PdsModalBottomSheetState
) {
    @Composable
    operator fun invoke() {
        // The title row gets the same sheetState as the sheet it belongs to, and its text is
        // resolved from resources on each composition.
        BottomSheetTitle(
            sheetState = sheetState,
            title = stringResource(R.string.choose_delivery_address)
        )
    }
}
