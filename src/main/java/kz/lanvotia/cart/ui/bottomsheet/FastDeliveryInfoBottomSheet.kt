package kz.lanvotia.cart.ui.bottomsheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetHeaderTitle
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

/**
 * The fast delivery's info sheet (the cart, the product page and the one-page checkout open it from
 * the fast delivery's info icon): its title and what the delivering service does; the caller holds
 * the sheet's state.
 */
@Composable
fun FastDeliveryInfoBottomSheet(sheetState: PdsModalBottomSheetState) {
    BottomSheet(
        sheetState = sheetState,
        header = { BottomSheetHeaderTitle(sheetState = sheetState, title = stringResource(R.string.fast_delivery_with_icon)) },
    ) {
        PdsText(
            text = stringResource(R.string.fast_delivery_dhl_without_icon),
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            color = PDSTheme.colors.text.primary,
        )
    }
}
