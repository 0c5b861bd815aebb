/*
 * Wraps a single AccountApi and exposes it through one read-only property.
 */
package app.orders.data

import app.remote.AccountApi

class OrderDetailsRepositoryHolder(
    val orderDetailsRepository: AccountApi
)
