/*
 * Wraps a single AccountApi and exposes it through one read-only property.
 */
package app.orders.data

import app.remote.AccountApi

class OrderRepositoryHolder(
    val orderRepository: AccountApi
)
