/*
 * Passes a selected service item straight to ProductDetailsViewModel.selectService, the same call
 * AddTechnoServiceReference makes.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.cart.ui.technoservice.model.ServicesAndInstallationsUi

class SelectServiceReference(
    private val viewModel: ProductDetailsViewModel
) : Function1<ServicesAndInstallationsUi, Unit> {
    override fun invoke(data: ServicesAndInstallationsUi) {
        viewModel.selectService(data)
    }
}
