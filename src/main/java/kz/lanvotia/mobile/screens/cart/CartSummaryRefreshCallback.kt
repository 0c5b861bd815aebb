/*
 * Redraws the cart summary from whichever cart content the callback is invoked with.
 */
package kz.lanvotia.mobile.screens.cart

import kz.lanvotia.domain.models.cartcontent.CartContentEntity

internal class CartSummaryRefreshCallback(
    private val fragment: CartFragment
) : (CartContentEntity) -> Unit {
    override fun invoke(newCart: CartContentEntity) {
        fragment.showCartSummary(newCart)
    }
}
