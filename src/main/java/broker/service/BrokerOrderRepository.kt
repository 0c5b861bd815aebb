package broker.service

import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.broker.model.BrokerRetailOrder
import kz.lanvotia.mobile.broker.model.BrokerRetailOrderResponse
import kz.lanvotia.mobile.broker.model.online.BrokerOnlineOrder
import result.ApiResult

/**
 * The broker's orders: an online credit order (its reference id, or null, with the service's error
 * text), the checkout's validation of a cart or pre-order (the cart as the store answers it, with the
 * status text), an order by id, and a retail credit order made for a basket from the shop's till
 * (a success may carry no body).
 */
interface BrokerOrderRepository {
    suspend fun createOnlineOrder(requestBody: BrokerOnlineOrder): Pair<String?, String>
    suspend fun validatePreorder(checkoutInfo: CheckoutInfoEntity): Pair<CartContentEntity?, String>
    suspend fun getOrder(orderId: String): OrderEntity?
    suspend fun validateOrder(checkoutInfo: CheckoutInfoEntity): Pair<CartContentEntity?, String>
    suspend fun createRetailOrder(requestBody: BrokerRetailOrder): ApiResult<BrokerRetailOrderResponse?>
}
