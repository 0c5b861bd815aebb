/*
 * Adapts the cart view model into a two-argument callback that forwards a parent product and its
 * techno service or installation option to onAddServiceToCart.
 */
package kz.lanvotia.cart.ui

import kz.lanvotia.domain.models.cartui.ProductCart
import kz.lanvotia.domain.models.products.ProductCC

class CartsBlockServiceAction(
    private val viewModel: CartNewViewModel,
) : Function2<ProductCC, ProductCart.TechnoServiceAndInstallation, Unit> {
    override fun invoke(parentProduct: ProductCC, service: ProductCart.TechnoServiceAndInstallation) {
        viewModel.onAddServiceToCart(parentProduct, service)
    }
}
