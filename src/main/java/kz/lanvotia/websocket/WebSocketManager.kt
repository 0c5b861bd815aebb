/*
 * Creates one WebSocketClient for the endpoint that matches the session's environment. Each
 * decoded SocketEvent is published to the messages state flow. subscribeForConnectionStatus keeps
 * the link busy with periodic PING frames while the client reports open.
 */
package kz.lanvotia.websocket

import app.snackbar.Serializer
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.EnvironmentType
import result.HostUtils
import timber.log.Timber
import socket.SocketEvent

class WebSocketManager(
    val jsonSerializer: Serializer,
    sessionManager: SessionManager
) {
    var isActive = false

    val client: WebSocketClient
    val webSocket get() = client
    val webSocketClient get() = client
    /**
     * 5 × 60 × 1000 = 300000 ms, that is five minutes.
     */
    val timeoutMillis = 5 * 60 * 1000L
    /**
     * Keeps only the latest event; as a StateFlow, it skips an event equal to the current value.
     */
    val messages = MutableStateFlow<SocketEvent?>(null)

    init {
        Timber.d("init WebSocket")
        val domain = when (sessionManager.getEnvironment()) {
            EnvironmentType.PRODUCTION -> "wss://api.shop.example/agw/ws"
            EnvironmentType.DEVELOPMENT -> "wss://bapi.shop.example/agw/ws"
            EnvironmentType.STAGE -> "wss://stapi.shop.example/agw/ws"
        }

        client = WebSocketClient(
            serverUri = HostUtils.local(domain).replace("http:", "ws:"),
            jsonSerializer = jsonSerializer,
            collect = {
                Timber.d("collect of Websocket trigger")
                messages.value = it
            }
        )
    }

    /**
     * While the connection is open, sends PING every 30 s (the first 30 s after it opened); a new
     * status stops the pings of the previous one. Runs until cancelled.
     */
    suspend fun subscribeForConnectionStatus() {
        client.connectionStateFlow.collectLatest { isOpen ->
            if (isOpen) {
                while (true) {
                    delay(30000L)
                    client.sendMessage("PING")
                }
            }
        }
    }
}
