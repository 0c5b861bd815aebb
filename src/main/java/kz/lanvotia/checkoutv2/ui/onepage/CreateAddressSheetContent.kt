/*
 * Shows the bottom sheet for creating a courier address, taking all its data from the given
 * fragment's view model and navigation arguments. The header gets the sheet state, the body and
 * the action handler get the fragment, and CourierEditOrCreateAddress, the main content, gets the
 * same sheet state.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.foundation.j_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import kz.lanvotia.checkoutv2.ui.onepage.delivery.CourierEditOrCreateAddress
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class CreateAddressSheetContent(
    private val fragment: OnePageCheckoutFragment,
    private val sheetState: PdsModalBottomSheetState
) {
    @Composable
    operator fun invoke() {
        BottomSheet(
            bottomSheetState = sheetState,
            header = { CreateAddressSheetHeader(sheetState) },
            body = { CreateAddressSheetBody(fragment) },
        ) {
            val onSheetAttached = { fragment.onSheetAttached() }
            // Holds null until the flow first emits, and each new value recomposes this content.
            // The other state fields are read as plain values.
            val createAttentionText by fragment.onePageViewModel.state.createAttentionTextFlow.collectAsState(null)
            // Fresh mode is on if the checkout state reports a fresh checkout or the merchant type
            // in the navigation arguments is the AIRBA_FRESH code.
            CourierEditOrCreateAddress(
                modifier = j_2.c(Modifier, j_2.b(), false, 14),
                onAction = CreateAddressOnAction(fragment),
                isFreshApp = fragment.onePageViewModel.state.isFreshCheckout() ||
                        fragment.navArgs.merchantType == MerchantType.AIRBA_FRESH.code,
                onePageViewModel = fragment.onePageViewModel,
                viewModeBottomSheetState = sheetState,
                attentionText = fragment.onePageViewModel.state.attentionText,
                onSheetAttached = onSheetAttached,
                createAttentionText = createAttentionText,
            )
        }
    }

}
