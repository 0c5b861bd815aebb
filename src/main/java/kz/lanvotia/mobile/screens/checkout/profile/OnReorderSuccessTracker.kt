/*
 * Sends the reordered products to add-to-cart analytics, treating null promotions as an empty
 * list. An order with null products sends nothing.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import kz.lanvotia.domain.models.order.OrderEntity

internal class OnReorderSuccessTracker(private val entity: OrderEntity, private val fragment: CheckoutResultFragment) {
    suspend operator fun invoke() {
        entity.products?.let { fragment.addToCartAnalytics.track(it, entity.promotions ?: emptyList()) }
    }
}
