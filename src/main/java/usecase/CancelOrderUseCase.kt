package usecase

import repository.OrderStatusRepository
import result.ApiResult

/** Cancels one of the user's orders by its number. */
class CancelOrderUseCase(private val repository: OrderStatusRepository) {
    suspend fun execute(orderNumber: String): ApiResult<Unit> = repository.cancelOrder(orderNumber)
}
