/*
 * Sends a remove_from_cart analytics event for one product, carrying a single cart item built with
 * its added-to-cart time, plus USD currency and price.
 */
package app.analytics.cart

import analytics.LanvotiaAnalytics
import analytics.event.EventData
import analytics.mapper.toCartItem
import usecase.ProductIsAirbaFreshUseCase
import kz.lanvotia.domain.models.products.ProductCC

class RemoveFromCartTracker(
    private val lanvotiaAnalytics: LanvotiaAnalytics,
    private val productIsAirbaFreshUseCase: ProductIsAirbaFreshUseCase,
) {

    fun trackRemoveFromCart(product: ProductCC, addedToCartAt: Long) {
        // Products that the use case reports as isAirbaFresh produce no event at all.
        if (productIsAirbaFreshUseCase.isAirbaFresh(product)) return
        val trackingParams = mutableListOf(
            product.toCartItem(
                addedAt = addedToCartAt,
            )
        )
        // A null or blank price becomes "0", so value is 0.0.
        val priceUsd = product.priceUsd?.takeIf { it.isNotBlank() } ?: "0"
        lanvotiaAnalytics.track(
            EventData(
                "remove_from_cart",
                mapOf(
                    "currency" to "USD",
                    "value" to priceUsd.toDouble(),
                    "items" to trackingParams
                )
            )
        )
    }
}
