package mappers

import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.order.OrderEntity

/**
 * A placed order as the cart content the checkout works on (an installment order that is still to be
 * signed goes back through the checkout): its products, promotions, sums, payment and shipping. The
 * order's customer, receiver, bonuses and marketing units are of the order's own types and are not
 * carried over.
 */
fun fromOrder(order: OrderEntity): CartContentEntity = CartContentEntity(
    applicationId = order.applicationId,
    calculation = order.calculation,
    cartId = order.cartId,
    cityId = order.cityId,
    clientId = order.clientId,
    comment = order.comment,
    deviceInfo = order.deviceInfo,
    payment = order.payment,
    preorder = order.preorder,
    products = order.products,
    promotions = order.promotions,
    servicePointId = order.servicePointId,
    shipping = order.shipping,
    orderId = order.id?.toString(),
    appInstanceId = order.appInstanceId,
)
