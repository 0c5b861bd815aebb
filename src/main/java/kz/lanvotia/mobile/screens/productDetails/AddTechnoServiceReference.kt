/*
 * Adapts a ServicesAndInstallationsUi callback into a call to
 * ProductDetailsViewModel.selectService, passing the item as received.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.cart.ui.technoservice.model.ServicesAndInstallationsUi

class AddTechnoServiceReference(
    private val viewModel: ProductDetailsViewModel
) : Function1<ServicesAndInstallationsUi, Unit> {
    override fun invoke(data: ServicesAndInstallationsUi) {
        viewModel.selectService(data)
    }
}
