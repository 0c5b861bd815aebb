/*
 * Wraps the shared OTP sheet header in a small class so it can be passed as a header slot, bound
 * to the sheet state it is given.
 */
package kz.lanvotia.cart.ui

import kz.lanvotia.auth.ui.unauthorized.compose.otpBottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import androidx.compose.runtime.Composable

internal class EmptyBlockOtpSheetContent(private val sheetState: PdsModalBottomSheetState) {
    @Composable
    fun Content() {
        otpBottomSheetHeader(
            state = sheetState
        )
    }
}
