package mappers

import app.cart.mapping.toCartContent
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.order.OrderEntity

/**
 * A placed order as the cart content the checkout works on (an installment order that is still to be
 * signed goes back through the checkout): the cart's own order mapping (toCartContent), with the
 * order's app instance id, which that mapping leaves out.
 */
fun fromOrder(order: OrderEntity): CartContentEntity = order.toCartContent().copy(appInstanceId = order.appInstanceId)
