/*
 * Passes a wishlist tap, with the product code and checked state, straight to the view model's
 * toggle.
 */
package kz.lanvotia.cart.ui

import kz.lanvotia.cart.ui.CartNewViewModel

class CartNewViewModelOnWishlistClick(
    private val viewModel: CartNewViewModel,
    private val productCode: String,
    private val checked: Boolean
) {

    suspend fun run() {
        viewModel.toggleWishlist(productCode, checked)
    }
}
