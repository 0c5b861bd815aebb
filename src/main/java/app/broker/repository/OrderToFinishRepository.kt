/*
 * Declares suspending storage for orders to finish, with an enabled switch and a non-null list
 * getter.
 */
package app.broker.repository

import kz.lanvotia.broker.domain.model.OrderToFinishEntity

interface OrderToFinishRepository {

    suspend fun saveOrdersToFinish(orders: List<OrderToFinishEntity>?)

    suspend fun setEnabled(enabled: Boolean)

    suspend fun getOrdersToFinish(): List<OrderToFinishEntity>

    suspend fun hasOrdersToFinish(): Boolean

}
