/*
 * Click handler for a saved address row. It hands the address id, the currently selected value and
 * the onSelected callback to selectOption. A fresh SavedAddressSelectAction bound to the same view
 * model is built on each click and passed as currentOption.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import com.example.domain.AddressAdapterModel
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.checkoutv2.ui.onepage.payment.selectOption

/** Выбор сохранённого адреса по его id, после выбора — [SavedAddressSelectAction]. */
internal class SavedAddressApplyAction(
    private val address: AddressAdapterModel,
    private val onSelected: (String) -> Unit,
    private val selectedValue: String,
    private val viewModel: OnePageCheckoutViewModel,
) : () -> Unit {
  override fun invoke() {
    selectOption(
        key = address.id,
        selectedOption = selectedValue,
        onOptionSelected = onSelected,
        currentOption = SavedAddressSelectAction(viewModel),
    )
  }
}
