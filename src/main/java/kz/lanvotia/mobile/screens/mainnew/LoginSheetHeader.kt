/*
 * Renders the login sheet's header by passing its sheet state unchanged to otpBottomSheetHeader.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.runtime.Composable
import kz.lanvotia.auth.ui.unauthorized.compose.otpBottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

@Composable
internal fun LoginSheetHeader(state: PdsModalBottomSheetState) {
    otpBottomSheetHeader(
        state = state
    )
}
