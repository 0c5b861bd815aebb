/*
 * Holds a list of orders alongside a separately stored count.
 */
package app.order.models

import kz.lanvotia.domain.models.order.OrderEntity

data class OrdersHistoryEntity(
    val orders: List<OrderEntity>,
    val count: Int,
)
