/*
 * Shows the order's barcodes in a horizontal pager styled with PDSTheme. The barcode state comes
 * from the fragment's model, and the fragment itself handles pager events, so it must implement
 * the handler type.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.ui.barclde.BarcodeHorizontalPager

class BarcodeLayoutTheme(
    val fragment: OrdersDetailsFragment
) {
    @Composable
    operator fun invoke() = with(fragment) {
        PDSTheme {
            val number = getModel().orderBarcodeViewModelDelegateImpl.barcodeState
            BarcodeHorizontalPager(
                barcodeUiListState = number,
                barcodeEventHandler = this@with,
                contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp)
            )
        }
    }
}
