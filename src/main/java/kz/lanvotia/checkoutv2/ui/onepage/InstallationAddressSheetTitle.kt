/*
 * Composable header for the installation address bottom sheet. It draws PdsModalBottomSheet for
 * the given state, titled with the choose_installation_address string.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

class InstallationAddressSheetTitle(
    private val bottomSheet: PdsModalBottomSheetState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only the state and the title are passed, so the sheet's other parameters keep their
        // defaults.
        PdsModalBottomSheet(
            bottomsheet = this.bottomSheet,
            title = stringResource(R.string.choose_installation_address),
        )
    }
}
