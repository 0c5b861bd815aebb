/*
 * Adapts the view model's onWishlistClick into a function type that takes a Sku.
 */
package kz.lanvotia.cart.ui

import valuetypes.Sku

private class OnWishlistClickHandler(
    private val model: CartNewViewModel,
) : (Sku) -> Unit {

    override fun invoke(
        sku: Sku,
    ) {
        model.onWishlistClick(
            productCode = sku,
        )
    }
}
