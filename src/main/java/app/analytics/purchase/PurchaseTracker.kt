/*
 * Declares the two purchase-tracking entry points, one for a placed order and one for a cart being
 * paid.
 */
package app.analytics.purchase

import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.order.OrderEntity

interface PurchaseTracker {
    fun trackOrderPayment(order: OrderEntity)
    fun trackCartPayment(cart: CartContentEntity, paymentType: String)
}
