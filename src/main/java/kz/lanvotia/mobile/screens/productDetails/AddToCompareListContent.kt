/*
 * Wraps otpBottomSheetHeader for one sheet state so it can be passed as a composable header.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.runtime.Composable
import kz.lanvotia.auth.ui.unauthorized.compose.otpBottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

@Suppress("ktlint")
internal class AddToCompareListContent(private val sheetState: PdsModalBottomSheetState) {

    @Composable
    operator fun invoke() {
        otpBottomSheetHeader(state = sheetState)
    }
}
