package kz.lanvotia.superapp.profile.editAddress

import addressform.AddressActions
import addressform.AddressFormState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kz.lanvotia.address.dropdown.AddressPickerViewModel
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.header.SuperAppHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import kz.lanvotia.superapp.profile.address.model.SavedAddressUi

/**
 * The super app's address form: the city (its choice sheet), the street and house (typed, then one
 * of the map service's suggestions picked), floor and apartment (none for a private house), the
 * default and private-house marks, save, and delete for a saved address.
 */
@Composable
fun CreateOrEditAddressScreen(
    modifier: Modifier,
    addressActions: AddressActions,
    onNavigateUp: () -> Unit,
    state: AddressFormState,
    onClickSave: (SavedAddressUi?, AddressFormState) -> Unit,
    onClickDelete: (String) -> Unit,
    onClickDefault: (AddressFormState) -> Unit,
    onClickPrivateHouse: (AddressFormState) -> Unit,
) {
    val address = state.address
    Column(modifier.verticalScroll(rememberScrollState())) {
        SuperAppHeader(
            title = stringResource(if (state.isEditMode) R.string.super_app_profile_addresses else R.string.insert_new_address),
            onBack = onNavigateUp,
        )
        FormRow(stringResource(R.string.city), address?.city.orEmpty(), CityIdLambdaOne(addressActions, state))
        StreetField(address?.takeIf { it.street.isNotEmpty() }?.let { listOfNotNull(it.street, it.house).joinToString(", ") }.orEmpty(), addressActions)
        FormRow(stringResource(R.string.choose_on_the_map), "", addressActions::onMapClick)
        if (address?.isPrivateHouse != true) {
            PDSTextField(
                size = InputSize.XL,
                state = rememberPDSInputState(text = address?.floor.orEmpty()),
                text = stringResource(R.string.floor),
                onValueChange = FloorChangedRef(addressActions),
            )
            PDSTextField(
                size = InputSize.XL,
                state = rememberPDSInputState(text = address?.apartment.orEmpty()),
                text = stringResource(R.string.apartment),
                onValueChange = ApartmentChangedRef(addressActions),
            )
        }
        CheckRow(stringResource(R.string.super_app_profile_private_house), address?.isPrivateHouse == true, AddressStateLambda(onClickPrivateHouse, state))
        CheckRow(stringResource(R.string.use_as_default), address?.isDefault == true, AddressStateLambda(onClickDefault, state))
        PDSButton(
            text = stringResource(R.string.save),
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            style = ButtonStyle.Airba,
            size = ButtonSize.XXL,
            onClick = { onClickSave(address, state) },
        )
        if (state.isEditMode) {
            FormRow(stringResource(R.string.delete), "", IdChangedLambda(onClickDelete, state))
        }
    }
}

/** The street and house: what is typed is looked up by the address picker, a picked suggestion goes to the form. */
@Composable
private fun StreetField(text: String, addressActions: AddressActions) {
    val picker = hiltViewModel<AddressPickerViewModel>()
    val input = rememberPDSInputState(text = text)
    val expanded = remember { mutableStateOf(false) }
    val hasFocus = remember { mutableStateOf(false) }
    val selectionMade = remember { mutableStateOf(text.isNotEmpty()) }
    val suggestions = picker.suggestions.collectAsState()
    val selected = picker.selectedAddress.collectAsState()
    LaunchedEffect(Unit) { collectSearchInput(picker, input) }
    LaunchedEffect(Unit) { collectSelectedAddress(picker, input) }
    // An address the form gets from elsewhere (the map screen's) is shown as a chosen one.
    LaunchedEffect(text) {
        if (text.isNotEmpty() && text != input.textState.value) {
            selectionMade.value = true
            input.textState.value = text
        }
    }
    LaunchedEffect(suggestions.value, hasFocus.value, selectionMade.value) {
        addressSuggestionCheck(selectionMade.value, false, input, hasFocus.value, expanded)
    }
    LaunchedEffect(selected.value) {
        addressSelectionEffect(picker, selected, expanded) {
            selectionMade.value = true
            input.textState.value = it.address
            SuggestionSelectedRef(addressActions)(it)
        }
    }
    PDSTextField(
        size = InputSize.XL,
        modifier = Modifier.onFocusChanged { hasFocus.value = it.hasFocus },
        state = input,
        text = stringResource(R.string.street_and_house),
        onValueChange = { selectionMade.value = false },
    )
    if (expanded.value) AddressSuggestionList(suggestions, picker, expanded)
}

@Composable
private fun FormRow(label: String, value: String, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp)) {
        Text(text = label, style = PDSTheme.typography.regular.medium)
        if (value.isNotEmpty()) Text(text = value, style = PDSTheme.typography.bold.medium)
    }
}

@Composable
private fun CheckRow(label: String, checked: Boolean, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = null)
        Text(text = label, style = PDSTheme.typography.regular.medium)
    }
}
