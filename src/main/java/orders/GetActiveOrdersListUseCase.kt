package orders

import app.cache.toOrderToFinishEntity
import app.order.mapping.toOrderEntity
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.broker.domain.model.OrderToFinishEntity
import kz.lanvotia.mobile.screens.profile.orderHistory.mapper.DynamicStatus
import network2.OrdersApi
import result.ApiResult

/**
 * The signed-in user's orders that wait for a card payment: created orders (ORDER_CREATED) paid by
 * card whose payment time has not run out. Null when signed out or when the request fails, so the
 * list kept before stays.
 */
class GetActiveOrdersListUseCase(
    private val ordersApi: OrdersApi,
    private val sessionManager: SessionManager,
) {
    suspend operator fun invoke(): List<OrderToFinishEntity>? {
        if (!sessionManager.checkSignedIn()) return null
        val result = ordersApi.getOrdersByStatus(DynamicStatus.ORDER_CREATED.value)
        if (result !is ApiResult.Success) return null
        val now = System.currentTimeMillis()
        return result.data.orders.orEmpty()
            .map { it.toOrderEntity() }
            // A missing expiry counts as 0, so such orders count as expired.
            .filter { (it.expiredAt?.time ?: 0L) - now > 0L && it.payment?.card != null }
            .map { it.toOrderToFinishEntity() }
    }
}
