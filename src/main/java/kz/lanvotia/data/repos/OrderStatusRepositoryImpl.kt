/*
 * Cancels an order by calling OrderService on the IO dispatcher and returns the service's
 * ApiResult unchanged, so callers need not switch threads themselves.
 */
package kz.lanvotia.data.repos

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.OrderStatusRepository
import result.ApiResult
import service.OrderService

class OrderStatusRepositoryImpl(
    private val orderService: OrderService,
) : OrderStatusRepository {
    override suspend fun cancelOrder(orderNumber: String): ApiResult<Unit> = withContext(Dispatchers.IO) {
        orderService.cancelOrder(orderNumber)
    }
}
