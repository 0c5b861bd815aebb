/*
 * When invoked, converts the product details captured at construction into a cart product model
 * and opens checkout with it.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.domain.models.productdetails.ProductDetails
import mappers.toProductCc

internal class AddToCartPurchaseLambda(
    private val fragment: ProductDetailsFragment,
    private val productDetails: ProductDetails
) : () -> Unit {
    override fun invoke() {
        fragment.navigateToCheckout(productDetails.toProductCc())
    }
}
