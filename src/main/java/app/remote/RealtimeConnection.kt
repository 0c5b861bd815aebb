package app.remote

import app.order.models.StatusGraph
import kotlinx.coroutines.flow.Flow

/**
 * Live connection to an order's status graph: connect opens it for one order (with the user's token
 * and the language of the status texts), disconnect closes it.
 */
interface RealtimeConnection {
    fun connect(orderId: String, token: String, langLocale: String): Flow<StatusGraph>
    fun disconnect()
}
