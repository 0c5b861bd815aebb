package usecase

import kz.lanvotia.domain.models.order.OrderEntity
import orders.isTechnoCreditOrder

/** The result page's other rule for its cancel button: an installment order, cancelled through its loan application. */
object OrderCancelChecker {
    fun isCancellable(order: OrderEntity): Boolean = isTechnoCreditOrder(order)
}
