/*
 * Handles a pending address selection: when one is present, the dropdown flag gets false and the
 * address goes to the callback; null does nothing.
 */
package kz.lanvotia.superapp.profile.editAddress

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kz.lanvotia.address.dropdown.AddressPickerViewModel
import app.selection.SelectedAddress
import selection.assign

/**
 * Executes a side effect when a new address has been selected.
 */
fun addressSelectionEffect(
    viewModel: AddressPickerViewModel,
    selectedAddressState: State<SelectedAddress?>,
    expandedState: MutableState<Boolean>,
    onSuggestionSelected: (SelectedAddress) -> Unit
) {
    selectedAddressState.value?.let {
        expandedState.assign(false)
        onSuggestionSelected(it)
        // Cleared after the callback, so the address is handed over before the view model drops
        // it.
        viewModel.selectedAddressState.value = null
    }
}
