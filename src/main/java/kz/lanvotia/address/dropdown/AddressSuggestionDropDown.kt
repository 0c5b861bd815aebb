package kz.lanvotia.address.dropdown

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.selection.SelectedAddress
import kotlinx.coroutines.flow.filterNotNull
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState

/**
 * The address field's suggestions (the city's streets and houses from the map service, through
 * AddressPickerViewModel): shown under the focused field while no suggestion is chosen and the
 * address is not typed by hand. A tapped suggestion is geocoded and handed on as the chosen address
 * (its text goes into the field); "address not found" (unless hidden) turns to typing by hand.
 */
@Composable
fun AddressSuggestionDropDown(
    inputState: PDSInputState,
    isFocused: Boolean,
    isAddressChosen: Boolean,
    isManualInput: Boolean,
    hideNotFound: Boolean,
    onAddressSelected: (SelectedAddress) -> Unit,
    onNotFoundClick: () -> Unit,
) {
    val picker = hiltViewModel<AddressPickerViewModel>()
    val suggestions = picker.suggestions.collectAsState()
    val text = inputState.textState.value
    val searching = !isAddressChosen && !isManualInput

    LaunchedEffect(text, searching) {
        if (searching && text.isNotBlank()) picker.onSearchAddress(text)
    }
    LaunchedEffect(picker) {
        picker.selectedAddress.filterNotNull().collect { address ->
            inputState.textState.value = address.address
            onAddressSelected(address)
        }
    }
    // A suggestion without a house comes back as text to complete.
    LaunchedEffect(picker) {
        picker.selectionFlow.collect { inputState.textState.value = it }
    }

    if (isFocused && searching && text.isNotBlank()) {
        Column(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
                .background(PDSTheme.colors.background.primary)
                .border(1.dp, PDSTheme.colors.border.primary, RoundedCornerShape(8.dp))
        ) {
            suggestions.value.forEach { suggestion ->
                Text(
                    text = suggestion,
                    modifier = Modifier
                        .clickable { picker.selectAddress(suggestion) }
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .fillMaxWidth(),
                    style = PDSTheme.typography.regular.medium,
                )
            }
            if (!hideNotFound) {
                Text(
                    text = stringResource(R.string.address_not_found),
                    modifier = Modifier
                        .clickable { onNotFoundClick() }
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .fillMaxWidth(),
                    color = PDSTheme.colors.text.accent,
                    style = PDSTheme.typography.bold.medium,
                )
            }
        }
    }
}
