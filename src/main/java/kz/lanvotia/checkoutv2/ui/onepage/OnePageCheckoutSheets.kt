package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.domain.AddressAdapterModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetTitle
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

/*
 * The one-page checkout's sheets (OnePageCheckoutFragment shows them): the saved addresses to
 * deliver to, a new address, an address's edit and the services' installation address (an
 * address's delete and the courier's info are the first commit's DeleteAddressSheetContent and
 * CourierInfoSheetContent). The saved addresses are the delivery delegate's (addressOptions).
 */

private fun AddressAdapterModel.line(): String = listOf(city, street, house, flat).filter { it.isNotBlank() }.joinToString(", ")

/** The saved-address sheet's title. */
@Composable
fun ChooseAddressSheet(sheetState: PdsModalBottomSheetState) {
    ChooseAddressSheetContent(sheetState)()
}

/** The saved addresses: a tap selects one and closes the sheet, "edit" opens its edit sheet; the last row adds one. */
@Composable
fun ChooseAddressContent(scope: CoroutineScope, fragment: OnePageCheckoutFragment, sheetState: PdsModalBottomSheetState) {
    val delegate = fragment.onePageViewModel.deliveryDelegate
    val addresses by delegate.addressOptions.observeAsState(emptyList())
    val select = remember(fragment, sheetState) { ChooseAddressSelection(scope, fragment, sheetState) }
    Column(Modifier.fillMaxWidth()) {
        addresses.filter { it.id.isNotBlank() }.forEach { address ->
            PdsText(address.line(), Modifier.fillMaxWidth().clickable { select(address.id) }.padding(16.dp), PDSTheme.colors.text.primary)
            PdsText(
                stringResource(R.string.edit),
                Modifier.clickable {
                    delegate.editingAddress.value = address
                    fragment.editAddress(sheetState)
                }.padding(horizontal = 16.dp),
                PDSTheme.colors.text.secondary,
            )
        }
        PdsText(
            stringResource(R.string.insert_new_address),
            Modifier.fillMaxWidth().clickable { ChooseAddressCreateAction(fragment)() }.padding(16.dp),
            PDSTheme.colors.text.primary,
        )
    }
}

/** A new courier address (street, house, flat in the delivery's city): saved, then the addresses reload. */
@Composable
fun CreateAddressSheet(sheetState: PdsModalBottomSheetState, viewModel: OnePageCheckoutViewModel) {
    val scope = rememberCoroutineScope()
    val street = rememberPDSInputState()
    val house = rememberPDSInputState()
    val flat = rememberPDSInputState()
    BottomSheet(sheetState = sheetState, header = { CreateAddressTitle(sheetState) }) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            PDSTextField(size = InputSize.XL, state = street, label = stringResource(R.string.street))
            PDSTextField(size = InputSize.XL, state = house, label = stringResource(R.string.house_num), modifier = Modifier.padding(top = 8.dp))
            PDSTextField(size = InputSize.XL, state = flat, label = stringResource(R.string.flat), modifier = Modifier.padding(top = 8.dp))
            PDSButton(
                onClick = {
                    val delegate = viewModel.deliveryDelegate
                    delegate.setSecondaryAddress(
                        AddressAdapterModel(
                            id = "", flat = flat.textState.value, city = delegate.selectedCityLiveData.value.orEmpty(), floor = "",
                            house = house.textState.value, street = street.textState.value, isDefault = false, geo = null, isSelected = true,
                        )
                    )
                    delegate.addLocation(viewModel)
                    scope.launch { sheetState.hide() }
                },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                text = stringResource(R.string.save),
                size = ButtonSize.L,
                style = ButtonStyle.ACCENT,
            )
        }
    }
}

/** The address being edited (the delegate's editingAddress) with its delete. */
@Composable
fun EditAddressSheet(
    sheetState: PdsModalBottomSheetState,
    addressListSheetState: PdsModalBottomSheetState,
    onDelete: () -> Unit,
    viewModel: OnePageCheckoutViewModel = viewModel(),
) {
    BottomSheet(sheetState = sheetState, header = { BottomSheetTitle(sheetState, stringResource(R.string.edit)) }) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            val address by viewModel.deliveryDelegate.editingAddress.observeAsState()
            PdsText(address?.line().orEmpty(), Modifier.fillMaxWidth(), PDSTheme.colors.text.primary)
            PDSButton(onClick = onDelete, modifier = Modifier.fillMaxWidth().padding(top = 16.dp), text = stringResource(R.string.delete), size = ButtonSize.L, style = ButtonStyle.SECONDARY)
        }
    }
}

/** The services' installation address: a tap chooses one (the delegate's primary address); the footer closes the sheet. */
@Composable
fun InstallationAddressSheet(
    sheetState: PdsModalBottomSheetState,
    scope: CoroutineScope,
    viewModel: OnePageCheckoutViewModel,
    chosenAddressId: String,
    installationAddresses: State<*>,
) {
    val addresses = (installationAddresses.value as? List<*>).orEmpty().filterIsInstance<AddressAdapterModel>()
    BottomSheet(
        sheetState = sheetState,
        header = InstallationAddressSheetTitle(sheetState),
        footer = { InstallationAddressSheetContent(scope, sheetState)() },
    ) {
        Column(Modifier.fillMaxWidth()) {
            addresses.forEach { address ->
                PdsText(
                    (if (address.id == chosenAddressId) "✓ " else "") + address.line(),
                    Modifier.fillMaxWidth().clickable {
                        viewModel.deliveryDelegate.primaryAddress = address
                        viewModel.deliveryDelegate.validateDelivery(viewModel)
                    }.padding(16.dp),
                    PDSTheme.colors.text.primary,
                )
            }
        }
    }
}
