/*
 * Applies an address picked in the sheet by id through the view model's delivery delegate, then
 * hides the sheet.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class ChooseAddressSelection(
    private val scope: CoroutineScope,
    private val fragment: OnePageCheckoutFragment,
    private val sheetState: PdsModalBottomSheetState
) : (String) -> Unit {
    override fun invoke(addressId: String) {
        val viewModel = fragment.onePageViewModel
        viewModel.deliveryDelegate.selectAddressById(addressId, viewModel)
        // Hiding is launched on the given scope after the selection call returns.
        scope.launch { sheetState.hide() }
    }
}
