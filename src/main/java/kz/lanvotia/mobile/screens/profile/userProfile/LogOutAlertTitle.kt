/*
 * Renders the logout sheet's header titled with the alert string, passing it the same sheet state
 * that the content's buttons hide.
 */
package kz.lanvotia.mobile.screens.profile.userProfile

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

@Composable
internal fun LogOutAlertTitle(sheetState: PdsModalBottomSheetState) {
    BottomSheetHeader(
        sheetState = sheetState,
        title = stringResource(R.string.alert)
    )
}
