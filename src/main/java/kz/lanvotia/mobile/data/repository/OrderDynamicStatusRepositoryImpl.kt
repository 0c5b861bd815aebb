package kz.lanvotia.mobile.data.repository

import app.order.models.StatusGraph
import app.remote.RealtimeConnection
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kz.lanvotia.mobile.data.api.SocketResponseListener
import network2.RealtimeClient
import network2.SocketConnectListener

/**
 * An order's live status over the client's socket (socket.io at [RealtimeClient.baseUrl]): on connect
 * the client asks for the status (SocketConnectListener), every "status" answer is parsed into the
 * order's status graph (SocketResponseListener).
 */
class OrderDynamicStatusRepositoryImpl(private val client: RealtimeClient) : RealtimeConnection {

    override fun connect(orderId: String, token: String, langLocale: String): Flow<StatusGraph> {
        disconnect()
        val events = MutableSharedFlow<StatusGraph>(replay = 1)
        val options = IO.Options.builder()
            .setQuery("order_id=$orderId&lang=$langLocale")
            .setExtraHeaders(mapOf("Authorization" to listOf("Bearer $token")))
            .build()
        client.socket = IO.socket(client.baseUrl, options).apply {
            on(Socket.EVENT_CONNECT, SocketConnectListener(client))
            on("status", SocketResponseListener(client, events))
            connect()
        }
        return events.asSharedFlow()
    }

    override fun disconnect() {
        client.socket?.off()
        client.socket?.disconnect()
        client.socket = null
    }
}
