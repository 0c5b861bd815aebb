/*
 * Passes a promotions result to observeResult, using a handler bound to the fragment and the cart
 * content that result belongs to.
 */
package kz.lanvotia.mobile.screens.cart

import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import resulthandlers.observeResult
import result.ApiResult2

internal class CartPromotionsCallback(
    private val fragment: CartFragment,
    private val cartContent: CartContentEntity
) : (ApiResult2?) -> Unit {
    override fun invoke(result: ApiResult2?) {
        result!!.observeResult(CartPromotionsResultCallback(fragment, cartContent))
    }
}
