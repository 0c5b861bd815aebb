/*
 * Reloads cart promotions for the cart and content given at construction. The emitted result, even
 * null, only acts as a trigger.
 */
package kz.lanvotia.mobile.screens.cart

import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import result.ApiResult2

internal class LoadCartPromotionsCallback(
    private val fragment: CartFragment,
    private val cart: Cart?,
    private val entity: CartContentEntity
) : (ApiResult2<*>?) -> Unit {
    override fun invoke(result: ApiResult2<*>?) {
        fragment.loadCartPromotions(cart, entity)
    }
}
