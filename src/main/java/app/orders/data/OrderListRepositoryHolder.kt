/*
 * Holds one OrderApi that is reachable both as orderListRepository and through the repository
 * getter, which returns that same instance.
 */
package app.orders.data

import app.remote.OrderApi

class OrderListRepositoryHolder(
    val orderListRepository: OrderApi
) {
    val repository get() = orderListRepository
}
