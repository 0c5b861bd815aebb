/*
 * Groups an order's status steps, optional shipping-group cart states and the current status
 * string.
 */
package app.order.models

import orders.CartState

data class StatusGraph(
    val statuses: List<OrderStatus>,
    val shippingGroupsStatuses: List<CartState>?,
    val current: String,
)
