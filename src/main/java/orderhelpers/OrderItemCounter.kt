package orderhelpers

import kz.lanvotia.domain.models.order.OrderEntity

/** How many products an order holds: the sum of its lines' quantities (a line without one counts 1). */
object OrderItemCounter {
    fun countProducts(order: OrderEntity): Int = order.products.orEmpty().sumOf { it.quantity ?: 1 }
}
