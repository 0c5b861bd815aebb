/*
 * Fetches one page of orders, twenty-five per page, switching to the IO dispatcher for the
 * request.
 */
package kz.lanvotia.mobile.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.remote.OrderApi

class GetOrdersListByPageUseCase(
    private val orderListRepository: OrderApi,
) {

    suspend fun getOrdersListByPage(pageNumber: Int) = withContext(Dispatchers.IO) {
        orderListRepository.getOrders(size = 25, page = pageNumber)
    }
}
