package kz.lanvotia.checkoutv2.ui.onepage.delivery

import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel

/** Клик по элементу списка: сбрасывает дату доставки и выбор слота. */
internal class SavedAddressSelectAction(private val viewModel: OnePageCheckoutViewModel) :
    (String) -> Unit {
  /**
   * The id is ignored. Both the delivery date and the selected slot are reset to null.
   */
  override fun invoke(id: String) {
    viewModel.deliveryDelegate.applyDeliveryDate(viewModel, null)
    viewModel.deliveryDelegate.onSlotSelected(viewModel, null)
  }
}
