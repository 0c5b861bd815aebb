package orderhistory

import kz.lanvotia.domain.models.order.Action

/**
 * An order's payment as its card offers it: the payment type (message), the order, the
 * receiver's e-mail, the payment's actions (their pages) and whether it is paid through the
 * payment SDK (withInstallment), whose page opens from the order's details.
 */
data class OrderCardAction(
    val message: String,
    val orderId: String,
    val orderEmail: String,
    val techActions: List<Action>,
    val withInstallment: Boolean,
)
