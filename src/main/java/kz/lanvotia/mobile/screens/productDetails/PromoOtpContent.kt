/*
 * Renders the shared OTP sheet header, bound to the given sheet state.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.runtime.Composable
import kz.lanvotia.auth.ui.unauthorized.compose.otpBottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

@Composable
internal fun PromoOtpContent(sheetState: PdsModalBottomSheetState) {
    otpBottomSheetHeader(
        state = sheetState,
    )
}
