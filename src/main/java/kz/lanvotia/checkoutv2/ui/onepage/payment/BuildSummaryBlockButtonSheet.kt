package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.compose.runtime.Composable
import kz.lanvotia.cart.ui.bottomsheet.InfoBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

// Sheet content shown when the summary block button is pressed.
fun BuildSummaryBlockButtonSheet(
    title: String,
    sheet: PdsModalBottomSheetState,
): @Composable () -> Unit = {
    InfoBottomSheet(title, sheet)
}
