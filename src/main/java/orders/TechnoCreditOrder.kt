package orders

import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.model.checkout.order.Payment

/**
 * Whether [order] is paid by the store's own credit: its installments (airba_pay_credit) or a
 * loan of its partner mfo_airba, which are cancelled through the loan application.
 */
fun isTechnoCreditOrder(order: OrderEntity): Boolean =
    Payment.Type.TECHNO_INSTALLMENT.value == order.payment?.type || "mfo_airba" == order.payment?.credit?.partner
