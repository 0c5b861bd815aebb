/*
 * Wraps the order service as an OrderApi and turns its paged order and history results into domain
 * entities. getOrders also fills a local cache with every order it loads. updateOrder patches one
 * cached order and pushes the whole cache through a shared flow, so it only affects orders that an
 * earlier getOrders returned. Failures are rebuilt case by case with the same fields.
 */
package kz.lanvotia.mobile.data.repository

import app.order.mapping.toOrderEntity
import app.order.models.OrderStatus
import app.order.models.OrdersHistoryEntity
import app.remote.OrderApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kz.lanvotia.domain.models.order.OrderEntity
import result.ApiResult
import service.OrderService

class OrderListRepositoryImpl(private val service: OrderService): OrderApi {

    /**
     * Replay of one keeps the latest emitted list for collectors that subscribe after an update,
     * and the extra slot buffers one more emission.
     */
    private val ordersFlow = MutableSharedFlow<ApiResult<List<OrderEntity>>>(replay = 1,extraBufferCapacity = 1)

    /**
     * Filled with the orders loaded by getOrders and changed in place by updateOrder; updates for
     * ids not loaded yet are dropped.
     */
    private val orders = mutableListOf<OrderEntity>()

    override suspend fun getOrders(page: Int, pageSize: Int): ApiResult<OrdersHistoryEntity> {
        return when(val result = service.getOrders(page, pageSize)) {
            is ApiResult.Success -> {
                // Success is assumed to carry non-null data, and a null order list becomes an
                // empty list.
                val loaded = result.data!!.orders?.map {
                    it.toOrderEntity()
                } ?: emptyList()
                // Drops cached orders whose id appears again, then appends the new ones, so each
                // id stays once and reloaded orders move to the end: cache [A, B, C] plus loaded
                // [B, D] gives [A, C, B, D].
                orders.removeAll { old -> loaded.any { it.id == old.id } }
                orders.addAll(loaded)
                ApiResult.Success(OrdersHistoryEntity(
                    orders = loaded,
                    count = result.data!!.count ?: 0
                ), result.code)
            }

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(result.message, result.errorInfo)
            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(result.error, result.errorInfo, result.field)
            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.message)
            is ApiResult.Empty -> ApiResult.Empty
        }
    }

    override suspend fun updateOrder(id: String, status: OrderStatus) {
        // Ids are compared as strings, so the entity id's toString form must match the id passed
        // in.
        val index = orders.indexOfFirst { it.id.toString() == id }

        if (index == -1) return

        val oldOrder = orders[index]

        val updated = oldOrder.copy(
            status = status.dynamicStatus,
            updatedAt = status.updatedAt.toString()
        )

        orders[index] = updated

        // Emits the full cached list, not only the changed order.
        ordersFlow.emit(ApiResult.Success(orders))
    }

    override suspend fun getOrderHistory(id: String): ApiResult<List<OrderEntity>?> {
        return when(val result = service.getOrderHistory(id)) {
            is ApiResult.Success -> {
                // Unlike getOrders, missing orders stay null here rather than becoming an
                // empty list.
                ApiResult.Success(result.data!!.orders?.map { it.toOrderEntity() }, result.code)
            }

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                result.message,
                result.errorInfo
            )
            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                result.error,
                result.errorInfo,
                result.field
            )
            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(
                result.message
            )
            is ApiResult.Empty -> ApiResult.Empty
        }
    }
}
