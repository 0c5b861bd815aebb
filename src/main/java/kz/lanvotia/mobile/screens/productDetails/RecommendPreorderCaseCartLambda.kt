/*
 * After a successful preorder add, passes the returned cart to getCartContentAndContinue. A
 * failure or a null cart ends the flow here.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.domain.models.cart.Cart

internal class RecommendPreorderCaseCartLambda(
    private val fragment: ProductDetailsFragment
) : (Boolean, Cart?) -> Unit {
    override fun invoke(success: Boolean, cart: Cart?) {
        if (success && cart != null) {
            fragment.getCartContentAndContinue(cart)
        }
    }
}
