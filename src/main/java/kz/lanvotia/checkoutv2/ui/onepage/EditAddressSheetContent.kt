/*
 * Builds the bottom sheet for editing a courier delivery address, wiring its header, sticky footer
 * and scrolling body to the fragment and its one-page view model. The header's delete action hands
 * both sheet states back to the fragment, and the footer's confirm button saves the address. The
 * button's look follows the delivery's saveAddressLoading flow, which the editor body also
 * receives. The body edits the delivery's addressToDelete value, writes each change into
 * editingAddress, and marks noon as selected for an express choice or the AIRBA_FRESH merchant
 * code.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.checkoutv2.ui.onepage.delivery.CourierEditOrCreateAddress
import kz.lanvotia.checkoutv2.ui.onepage.delivery.EditAddressHeader
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import result.Result2 as Result

/**
 * sheetState is the sheet this content is shown in, while addressSheet is only forwarded to the
 * delete action.
 */
@Composable
fun EditAddressSheetContent(
    fragment: OnePageCheckoutFragment,
    sheetState : PdsModalBottomSheetState,
    addressSheet: PdsModalBottomSheetState) {
    BottomSheetContent(
        sheetState = sheetState,
        header = {
            EditAddressHeader(sheetState = sheetState) {
                // Deletion goes through the fragment with both sheet states, so it can act on the
                // address sheet as well as this one.
                fragment.deleteAddressAction(
                    addressSheet,
                    sheetState
                )
            }
        },
        stickyFooter = {
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                // Remembered so the state survives recomposition, and it starts enabled until the
                // save flow emits.
                val buttonState = remember { mutableStateOf(ButtonState.Enabled) }
                // The confirm button shows a loader while the address is being saved
                LaunchedEffect(Unit) {
                    // Keyed on Unit, so collection starts once when the footer enters composition
                    // and stops when it leaves; only Loading shows the loader, while Idle, Success
                    // and Error all re-enable the button.
                    fragment.onePageViewModel.delivery.saveAddressLoading.collect { state ->
                        when (state) {
                            is Result.Loading<*> -> buttonState.value = ButtonState.Loading
                            is Result.Idle<*> -> buttonState.value = ButtonState.Enabled
                            is Result.Success<*> -> buttonState.value = ButtonState.Enabled
                            is Result.Error -> buttonState.value = ButtonState.Enabled
                        }
                    }
                }
                // A click saves through the delivery part of the view model, passing the whole
                // view model in, and the state above shows the loader.
                PDSButton(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    text = stringResource(kz.lanvotia.mobile.R.string.otp_confirm),
                    style = ButtonStyle.SECONDARY,
                    size = ButtonSize.L,
                    onClick = { fragment.onePageViewModel.let { it.delivery.saveAddress(it) } },
                    state = buttonState.value
                )
            }
        },
        content = {
            val courierAddress = fragment.onePageViewModel.delivery
            val addressState by courierAddress.deliveryLoadingFlow.collectAsState(initial = null)
            CourierEditOrCreateAddress(
                modifier = Modifier.verticalScroll(
                    rememberScrollState()
                ),
                onValueChange = { courierAddress.editingAddress.value = it },
                isNoonSelected = courierAddress.isExpressSelected() || fragment.navArgs.merchantCode == MerchantType.AIRBA_FRESH.code,
                viewModel = fragment.onePageViewModel,
                sheetState = sheetState,
                addressToEdit = courierAddress.addressToDelete.value,
                saveAddressLoading = courierAddress.saveAddressLoading,
                scrollToLastItem = { fragment.onSheetAttached() },
                savedInstanceState = addressState
            )
        }
    )
}
