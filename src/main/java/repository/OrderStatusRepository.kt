package repository

import result.ApiResult

/**
 * Changes to an order's status that the user can ask for.
 */
interface OrderStatusRepository {
    suspend fun cancelOrder(orderNumber: String): ApiResult<Unit>
}
