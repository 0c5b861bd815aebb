/*
 * Click handler that stores address as the delivery delegate's editingAddress and then passes
 * sheetState to onSelected.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import com.example.domain.AddressAdapterModel
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/** Сохраняет [address] в [editingAddress] и передаёт [sheetState] в [onSelected]. */
internal class SavedAddressPickAction(
    private val viewModel: OnePageCheckoutViewModel,
    private val address: AddressAdapterModel,
    private val onSelected: (PdsModalBottomSheetState) -> Unit,
    private val sheetState: PdsModalBottomSheetState,
) : () -> Unit {
  override fun invoke() {
    // The address is assigned before onSelected runs, so anything onSelected triggers already sees
    // the new editingAddress value.
    viewModel.deliveryDelegate.editingAddress.value = address
    onSelected(sheetState)
  }
}
