/*
 * Click handler that only sets the shipping type to pickup. Unlike the courier, express and fast
 * handlers, it does not call autoSelectShipping.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.domain.models.cartcontent.ShippingEntity

/** Выбор вкладки «Pickup». */
internal class PickupTabAction(private val viewModel: OnePageCheckoutViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.selectShippingType(viewModel, ShippingEntity.Type.PICKUP)
  }
}
