/*
 * Passes a service chosen in the bottom sheet to the view model's add-to-cart handling first, and
 * then to the caller's callback.
 */
package kz.lanvotia.cart.ui.technoservice

import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem
import kz.lanvotia.cart.ui.technoservice.viewmodel.TechnoServicesAndInstallationsViewModel

class TechnoServicesBottomSheetSelection(
    private val viewModel: TechnoServicesAndInstallationsViewModel,
    private val onServiceSelected: (CartServiceItem) -> Unit
) : (CartServiceItem) -> Unit {
    override fun invoke(services: CartServiceItem) {
        viewModel.onAddToCartClick(services)
        onServiceSelected(services)
    }
}
