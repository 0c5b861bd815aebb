/*
 * Listens to a live status stream for one order. For every update that marks a current status, it
 * writes that status to both the order list and the order details sources before passing the
 * update downstream. Nothing runs until the returned flow is collected.
 */
package kz.lanvotia.mobile.domain.usecase

import kotlinx.coroutines.flow.onEach
import app.remote.AccountApi
import app.remote.OrderApi
import app.remote.RealtimeConnection

class GetOrderStatusFlowUseCase(
    private val orderDynamicStatusRepository: RealtimeConnection,
    private val orderListRepository: OrderApi,
    private val orderDetailsRepository: AccountApi,
) {

    suspend fun getOrderStatusFlow(token: String, orderId: String, langLocale: String) =
        orderDynamicStatusRepository.connect(orderId, token, langLocale = langLocale).onEach { newData ->
            val newStatus = newData.statuses.find { it.isCurrent } ?: return@onEach
            orderListRepository.updateOrder(orderId, newStatus)
            orderDetailsRepository.changeOrderStatus(orderId, newStatus)
        }
}
