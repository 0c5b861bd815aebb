/*
 * Pairs an order with its store's work hours, which may be null.
 */
package app.order.models

import kz.lanvotia.domain.models.order.OrderEntity

data class OrderDetailsEntity(
    val order: OrderEntity,
    val storeWorkHours: String?,
)
