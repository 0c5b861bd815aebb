package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.domain.AddressAdapterModel
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.checkoutv2.ui.onepage.delivery.CourierEditOrCreateAddress
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

/*
 * The one-page checkout's sheets (OnePageCheckoutFragment shows them): the saved addresses to
 * deliver to and a new address. The saved addresses are the
 * delivery delegate's (addressOptions).
 */

private fun AddressAdapterModel.line(): String = listOf(city, street, house, flat).filter { it.isNotBlank() }.joinToString(", ")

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

/** A new courier address: the courier's address form (the typed address is the delegate's secondary one) under CreateAddressTitle, with CreateAddressContent's save. */
@Composable
fun CreateAddressSheet(sheetState: PdsModalBottomSheetState, fragment: OnePageCheckoutFragment) {
    val delegate = fragment.onePageViewModel.deliveryDelegate
    val bundle by delegate.deliveryLoadingFlow.collectAsState(initial = null)
    BottomSheet(sheetState = sheetState, header = { CreateAddressTitle(sheetState) }, footer = { CreateAddressContent(fragment) }) {
        CourierEditOrCreateAddress(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            setTempAddress = delegate::setSecondaryAddress,
            isSelectable = delegate.isAirbaFresh || fragment.navArgs.merchantCode == MerchantType.AIRBA_FRESH.code,
            viewModel = fragment.onePageViewModel,
            sheetState = sheetState,
            requestFlow = delegate.createNewAddressState,
            navToCourierMap = { fragment.onSheetAttached() },
            bundle = bundle,
        )
    }
}
