/*
 * One status step of an order, flagged when current, with its update time.
 */
package app.order.models

import java.util.Date

data class OrderStatus(
    val dynamicStatus: String,
    val title: String,
    val description: String,
    val isCurrent: Boolean,
    val updatedAt: Date,
)
