/*
 * Passes a clicked Sku's raw value to the view model's wishlist handler.
 */
package kz.lanvotia.cart.ui

import valuetypes.Sku

private class CartNewViewModelSkuFunction(private val viewModel: CartNewViewModel): (Sku) -> Unit {
    override fun invoke(sku: Sku) {
        viewModel.onWishlistClick(sku.value)
    }
}
