/*
 * Redraws the cart summary from the entity fixed at construction, so every call shows that same
 * content.
 */
package kz.lanvotia.mobile.screens.cart

import kz.lanvotia.domain.models.cartcontent.CartContentEntity

internal class CartSummaryCallback(
    private val fragment: CartFragment,
    private val entity: CartContentEntity
) : (CartContentEntity) -> Unit {
    override fun invoke(value: CartContentEntity) {
        fragment.showCartSummary(entity)
    }
}
