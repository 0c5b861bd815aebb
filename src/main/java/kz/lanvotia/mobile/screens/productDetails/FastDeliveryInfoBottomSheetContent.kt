/*
 * Renders the cart module's fast-delivery bottom sheet under the caller's sheet state.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.runtime.Composable
import kz.lanvotia.cart.ui.bottomsheet.FastDeliveryInfoBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/**
 * Содержимое нижнего листа с информацией о быстрой доставке.
 */
@Composable
internal fun FastDeliveryInfoBottomSheetContent(bottomSheetState: PdsModalBottomSheetState) {
    // The state passes through unchanged, so the caller controls showing and hiding.
    FastDeliveryInfoBottomSheet(sheetState = bottomSheetState)
}
