/*
 * Shows a modal confirmation sheet for logging out, built on the design-system bottom sheet with a
 * title header and a content body; the caller owns the sheet state and supplies the logout action.
 */
package kz.lanvotia.mobile.screens.profile.userProfile

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

@ExperimentalMaterialApi
@Composable
fun LogOutAlertBottomSheet(
    state: PdsModalBottomSheetState,
    logOut: () -> Unit,
    scope: CoroutineScope = rememberCoroutineScope()
) {

    // Header and content share one sheet state, and content also gets the scope, which by default
    // is tied to this composition and cancelled when it leaves.
    PdsModalBottomSheet(
        sheetState = state,
        header = { LogOutAlertTitle(state) },
        content = { LogOutAlertContent(logOut, scope, state) }
    )

}
