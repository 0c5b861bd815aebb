/*
 * Click handler for the courier tab. When isCourier is true, it sets the checkout shipping type to
 * courier and then calls autoSelectShipping. Otherwise it changes nothing in the view model and
 * passes tab to onTabSelected.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/** Выбор вкладки «Kurier»: при [isCourier] задаёт тип доставки, иначе передаёт [tab] в [onTabSelected]. */
internal class CourierTabAction(
    private val isCourier: Boolean,
    private val viewModel: OnePageCheckoutViewModel,
    private val onTabSelected: (PdsModalBottomSheetState) -> Unit,
    private val tab: PdsModalBottomSheetState,
) : () -> Unit {
  override fun invoke() {
    if (isCourier) {
      viewModel.selectShippingType(viewModel, ShippingEntity.Type.COURIER)
      // This call comes only after selectShippingType, so it always runs once the courier type is
      // already set.
      viewModel.deliveryDelegate.autoSelectShipping(viewModel)
    } else onTabSelected(tab)
  }
}
