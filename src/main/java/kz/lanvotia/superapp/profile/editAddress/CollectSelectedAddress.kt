/*
 * Suspends, writing each formatted value from the view model's selectionFlow into the search
 * input's text state.
 */
package kz.lanvotia.superapp.profile.editAddress

import kotlinx.coroutines.flow.collect
import kz.lanvotia.address.dropdown.AddressPickerViewModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState

suspend fun collectSelectedAddress(
    vm: AddressPickerViewModel,
    searchInputStatePdsInputState: PDSInputState
) {
    // If collectSearchInput watches the same input state, its snapshotFlow sees this write and
    // forwards it to onSearchAddress.
    vm.selectionFlow.collect { formatted ->
        searchInputStatePdsInputState.textState.value = formatted
    }
}
