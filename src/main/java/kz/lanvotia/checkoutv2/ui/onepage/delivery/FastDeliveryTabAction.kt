/*
 * Click handler with no condition. It always sets the shipping type to fast delivery and then
 * calls autoSelectShipping on the delivery delegate, in that order.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.domain.models.cartcontent.ShippingEntity

/** Выбор вкладки «Fast». */
internal class FastDeliveryTabAction(private val viewModel: OnePageCheckoutViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.selectShippingType(viewModel, ShippingEntity.Type.FAST_DELIVERY)
    viewModel.deliveryDelegate.autoSelectShipping(viewModel)
  }
}
