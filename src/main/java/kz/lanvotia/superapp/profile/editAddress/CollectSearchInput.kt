/*
 * Suspends, sending every change of the search input's text to the view model's onSearchAddress
 * until the calling coroutine is cancelled.
 */
package kz.lanvotia.superapp.profile.editAddress

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collect
import kz.lanvotia.address.dropdown.AddressPickerViewModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState

suspend fun collectSearchInput(
    vm: AddressPickerViewModel,
    searchInputStatePdsInputState: PDSInputState
) {
    // snapshotFlow emits the current text first, then only values that differ from the last one.
    snapshotFlow { searchInputStatePdsInputState.textState.value }
        .collect { text -> vm.onSearchAddress(text) }
}
