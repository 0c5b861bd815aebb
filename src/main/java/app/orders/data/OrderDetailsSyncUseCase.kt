/*
 * Holds one AccountApi as a read-only property and adds no behavior.
 */
package app.orders.data

import app.remote.AccountApi

class OrderDetailsSyncUseCase(
    val orderDetailsRepository: AccountApi
)
