/*
 * Wraps a single RealtimeConnection and exposes it through one read-only property.
 */
package app.orders.data

import app.remote.RealtimeConnection

class OrderDynamicStatusRepositoryHolder(
    val orderDynamicStatusRepository: RealtimeConnection
)
