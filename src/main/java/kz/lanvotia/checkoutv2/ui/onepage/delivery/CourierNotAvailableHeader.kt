package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kz.lanvotia.checkoutv2.ui.onepage.callForDeliveryLambda
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetTitle
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/** Courier delivery isn't to be had for the cart here: the courier info sheet's title and its call for delivery. */
@Composable
fun courierNotAvailableHeader(sheetState: PdsModalBottomSheetState) {
    Column {
        BottomSheetTitle(sheetState, stringResource(R.string.delivery_method_courier))
        callForDeliveryLambda()
    }
}
