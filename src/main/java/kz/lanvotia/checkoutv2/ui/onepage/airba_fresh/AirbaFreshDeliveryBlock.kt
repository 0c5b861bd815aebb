/*
 * Renders the courier delivery section of a one-page checkout. It shows a header, then one of two
 * bodies, and always ends with the receiver block. With no selected address it shows an address
 * editor with a date picker; otherwise it shows the chosen address summary and, possibly, a date
 * picker. State is read from the view model's delivery delegate as observed LiveData and a
 * collected flow, so the UI recomposes when they change. User actions go back through the callback
 * parameters or view model methods, and the shared scroll state is used to report scroll-adjusted
 * block positions through setBlockPosition.
 */
package kz.lanvotia.checkoutv2.ui.onepage.airba_fresh

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import delivery.DeliveryWarning
import kotlin.math.roundToInt
import kz.lanvotia.checkoutv2.ui.onepage.CheckoutScrollParts
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.checkoutv2.ui.onepage.delivery.CourierEditOrCreateAddress
import kz.lanvotia.checkoutv2.ui.onepage.delivery.BuildReceiverBlock
import kz.lanvotia.checkoutv2.ui.onepage.delivery.CreateChosenAddressBlock
import kz.lanvotia.checkoutv2.ui.onepage.other.BuildDateBlock
import kz.lanvotia.checkoutv2.ui.onepage.other.WarningBlockContainer
import kz.lanvotia.mobile.R
import pds.theme.PdsTheme

/**
 * The model defaults to viewModel(), so unless one is passed it resolves to the view model of the
 * nearest ViewModelStoreOwner.
 */
@Composable
fun AirbaFreshDeliveryBlock(
    model: OnePageCheckoutViewModel = viewModel(),
    pickDeliveryDate: () -> Unit,
    openReceivers: () -> Unit,
    scrollState: ScrollState,
    changeDelivery: () -> Unit,
    setBlockPosition: (CheckoutScrollParts, Int) -> Unit,
    navToCourierMap: () -> Unit
) {
    // While the address is null, the address-entry branch below is shown instead of the summary.
    val address by model.deliveryDelegate.selectedAddressLiveData.observeAsState()
    val receiver by model.deliveryDelegate.receiverLiveData2.observeAsState()
    val warning by model.deliveryDelegate.deliveryWarning.collectAsState()

    val padding = 16.dp

    Column(
        modifier = Modifier
            .background(PdsTheme.colors.background.base)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = padding)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = padding),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(modifier = Modifier.wrapContentHeight()) {
                Text(
                    text = stringResource(R.string.checkout_step_delivery_courier),
                    color = PdsTheme.colors.text.primary,
                    style = PdsTheme.typography.heading.medium
                )
            }
            // The change link is shown only once an address is selected.
            address?.let {
                Text(
                    text = stringResource(R.string.change),
                    modifier = Modifier.clickable { changeDelivery() },
                    color = PdsTheme.colors.accent.primary,
                    style = PdsTheme.typography.body.small
                )
            }
        }

        // Date and slots stay as State objects rather than delegated values because BuildDateBlock
        // takes them as State.
        val date = model.deliveryDelegate.deliveryDateView.observeAsState()
        val slots = model.deliveryDelegate.pickupPointsView.observeAsState()

        if (address == null) {
            // The delivery-type container always gets the current warning; the address container
            // is added only when the warning is that type.
            WarningBlockContainer(warning, DeliveryWarning.DeliveryTypeWarning, Modifier.padding(horizontal = padding))

            if (warning is DeliveryWarning.CourierAddressWarning) {
                WarningBlockContainer(warning, DeliveryWarning.CourierAddressWarning, Modifier.padding(horizontal = padding))
            }
            val courierMapResult by model.deliveryDelegate.courierMapResult.observeAsState()
            // Addresses chosen in the editor are passed to model.selectDeliveryAddress together
            // with the model itself.
            CourierEditOrCreateAddress(
                setTempAddress = { deliveryAddress -> model.selectDeliveryAddress(model, deliveryAddress) },
                isSelectable = true,
                viewModel = model,
                requestFlow = model.deliveryDelegate.addressEditState,
                navToCourierMap = navToCourierMap,
                bundle = courierMapResult
            )

            // Only this date block reports its position; the picker in the selected-address branch
            // does not call setBlockPosition.
            BuildDateBlock(
                pickDeliveryDate,
                date,
                slots,
                { chosenSlot -> model.deliveryDelegate.onSlotSelected.invoke(model, chosenSlot) },
                false,
                warning,
                // Reports the date block's offset within the scrolled content
                Modifier.onGloballyPositioned { coordinates ->
                    setBlockPosition(
                        CheckoutScrollParts.SHIPPING_DATE,
                        coordinates.positionInRoot().y.roundToInt() + scrollState.value
                    )
                }
            )
        } else {
            // The delegated address cannot be smart-cast, so it is re-checked here to get a
            // non-null value.
            address?.let {
                val slot by model.deliveryDelegate.selectedSlot2.observeAsState()

                WarningBlockContainer(warning, DeliveryWarning.DeliveryTypeWarning, Modifier.padding(horizontal = padding))
                CreateChosenAddressBlock(it, date.value, slot)

                // Initially shown when no date is set, or when slots are available but none is selected yet
                val showDate = if (date.value != null) {
                    // These reads use the LiveData values directly, not observed state. Example:
                    // with a date, two slots and no selected slot, the result is !(false || false)
                    // = true; with a date and an empty slot list it is false.
                    !(model.deliveryDelegate.pickupPointsView.value.isNullOrEmpty() ||
                        model.deliveryDelegate.selectedSlot2.value != null)
                } else {
                    // With no date yet the picker is always shown.
                    true
                }
                // remember keeps the first computed value, and nothing here changes it, so later
                // date or slot changes do not show or hide the picker.
                val showDatePicker = remember { mutableStateOf(showDate) }
                if (showDatePicker.value) {
                    BuildDateBlock(
                        pickDeliveryDate,
                        date,
                        slots,
                        { chosenSlot -> model.deliveryDelegate.onSlotSelected.invoke(model, chosenSlot) },
                        false,
                        warning
                    )
                }
            }
        }

        // The receiver block appears in both branches and gets scrollState and setBlockPosition
        // for its own position reporting; its edit callback reorders the arguments into
        // updateReceiver(phone, name, isOtherReceiver).
        BuildReceiverBlock(
            openReceivers,
            receiver,
            false,
            false,
            scrollState,
            setBlockPosition,
            { isOtherReceiver, phone, name ->
                model.updateReceiver(phone, name, isOtherReceiver)
            },
            warning
        )
    }
}
