/*
 * Callback that opens the price-fall subscription flow for the current product.
 */
package kz.lanvotia.mobile.screens.productDetails

import extensions.orDefault
import kz.lanvotia.subscription.compose.SubscriptionType

internal class ProductDetailsFragmentInitCompose4(
    private val fragment: ProductDetailsFragment
) : () -> Unit {
    override fun invoke() {
        // With no product details, the SKU becomes an empty string, and a missing or non-numeric
        // price falls back through orDefault.
        fragment.navigateToSubscribe(
            fragment.productDetails?.sku ?: "",
            SubscriptionType.PRICE_FALL,
            fragment.productDetails?.price?.toDoubleOrNull().orDefault()
        )
    }
}
