/*
 * Builds the new-address sheet header from the design system's default header. It uses the
 * insert-new-address string as the title and the caller's sheet state.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetDefaultHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

@Composable
internal fun CreateAddressTitle(sheetState: PdsModalBottomSheetState) {
    PdsModalBottomSheetDefaultHeader(
        sheetState,
        stringResource(R.string.insert_new_address)
    )
}
