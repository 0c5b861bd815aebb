/*
 * Adapts the cart view model into a two-argument callback that forwards a parent product and its
 * black service to onAddBlackServiceToCart.
 */
package kz.lanvotia.cart.ui

import kz.lanvotia.domain.models.cartui.ProductCart
import kz.lanvotia.domain.models.products.ProductCC

class CartsBlockBlackServiceAction(
    private val viewModel: CartNewViewModel,
) : Function2<ProductCC, ProductCart.BlackService, Unit> {
    override fun invoke(parentProduct: ProductCC, blackService: ProductCart.BlackService) {
        viewModel.onAddBlackServiceToCart(parentProduct, blackService)
    }
}
