/*
 * Shows a payment type change bottom sheet for the given payment type text, and confirming it
 * hides the same sheet state it was built with.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

class PaymentBottomSheetContent(
    private val text: String,
    private val sheetState: PdsModalBottomSheetState
) {
    @Composable
    operator fun invoke() = with(sheetState) {
        ChangePaymentTypeBottomSheet(
            sheetState = sheetState,
            onConfirmed = { hide() },
            paymentType = text
        )
    }
}
