/*
 * Order calls: paged history, a status update that returns nothing, and history filtered by a
 * desired state, which getOrdersByStatus reuses unchanged.
 */
package app.remote

import app.order.models.OrderStatus
import app.order.models.OrdersHistoryEntity
import kz.lanvotia.domain.models.order.OrderEntity
import result.ApiResult

interface OrderApi {
    suspend fun getOrders(page: Int, size: Int): ApiResult<OrdersHistoryEntity>
    suspend fun updateOrder(id: String, model: OrderStatus)
    suspend fun getOrderHistory(desiredState: String): ApiResult<List<OrderEntity>?>

    /** The orders in [status]. */
    suspend fun getOrdersByStatus(status: String) = getOrderHistory(status)
}
