/*
 * Wraps the Java-WebSocket client so that incoming text is decoded by the serializer into
 * SocketEvent values and passed to the collect callback. Operations sent while the socket is
 * closed are queued as JSON strings, and onOpen sends them in order. Connection state reaches
 * observers through a boolean state flow: onOpen sets it true and onClose sets it false. A
 * server-side close reconnects at once on a background scope, while onError schedules a delayed
 * reconnect from a small countdown. The open flag and the pendingMessages lock together decide
 * whether sendOperation sends at once or queues.
 */
package kz.lanvotia.websocket

import app.snackbar.Serializer
import java.net.URI
import java.util.LinkedList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONObject
import timber.log.Timber
import socket.SocketEvent

class WebSocketClient(
    serverUri: String,
    val jsonSerializer: Serializer,
    private val collect: (SocketEvent) -> Unit
) : org.java_websocket.client.WebSocketClient(URI(serverUri)) {

    /**
     * Holds the delayed reconnect scheduled by onError, so a later error can cancel it before
     * scheduling a new one.
     */
    private var reconnectJob: Job? = null

    /**
     * Countdown for error-triggered reconnects; each scheduled one decrements it when it runs, and
     * none is scheduled once it reaches 0.
     */
    @Volatile
    private var reconnectAttempts = 3
    @Volatile
    private var open = false
    val pendingMessages = LinkedList<String?>()
    private val connectionState = MutableStateFlow<Boolean>(false)
    val connectionStateFlow = connectionState.asStateFlow()
    val connectionStatus get() = connectionStateFlow

    /**
     * SupervisorJob keeps one failed reconnect coroutine from cancelling the others; the handler
     * only logs.
     */
    private val scope = CoroutineScope(
        SupervisorJob() +
                Dispatchers.IO +
                CoroutineExceptionHandler { _, throwable ->
                    Timber.e("CoroutineExceptionHandler $throwable")
                }
    )

    init {
        Timber.d("init WebSocketClient")
    }

    override fun onOpen(serverHandshake: ServerHandshake) {
        // A timeout of zero turns the connection-lost check off
        setConnectionLostTimeout(0)
        open = true
        socket.soTimeout = 0
        connectionState.value = true
        // This drains under the same lock sendOperation holds, after open is set, so a concurrent
        // sendOperation either queues before the drain or sends after it, and order is kept.
        synchronized(pendingMessages) {
            while (pendingMessages.isNotEmpty()) {
                val msg = pendingMessages.poll()

                Timber.d("send Q: $msg")
                msg?.let { sendMessage(it) }
            }
        }
        Timber.d("WebSocketClient onOpen")
    }

    override fun onMessage(s: String) {
        // Text the serializer cannot decode yields null and is dropped.
        jsonSerializer.decode(SocketEvent::class.java, s)?.let { collect.invoke(it) }
    }

    override fun onClose(code: Int, reason: String, remote: Boolean) {
        open = false
        connectionState.value = false
        Timber.d("Websocket onClose with code $code and reason $reason and isRemote $remote")
        // Only a close started by the server triggers an immediate reconnect; a local close leaves
        // the socket shut.
        if (remote) {
            scope.launch(Dispatchers.IO) {
                reconnect()
            }
        }
    }

    override fun onError(ex: java.lang.Exception) {
        Timber.e("onError: $ex")
        reconnectJob?.cancel(CancellationException("onError called again. remove old job instance"))
        // Example: with the count at 3 and the socket closed, an error waits 30 s, the count drops
        // to 2, then it reconnects; after three such rounds, errors are only logged.
        if (reconnectAttempts > 0 && !open) {
            reconnectJob = scope.launch {
                delay(30000)
                Timber.d("try to reconnect $reconnectAttempts")
                reconnectAttempts--
                reconnect()
            }
        }
    }

    override fun reconnect() {
        Timber.d("reconnect")
        try {
            // Failures are logged and swallowed so they do not reach the coroutine's handler.
            super.reconnect()
        } catch (e: Exception) {
            Timber.e("reconnect Error: ${e.message}")
        }
    }

    fun sendOperation(op: String) {
        val json = JSONObject()
        // For example, op "X" is sent as {"OP":"X"}.
        json.put("OP", op)

        synchronized(pendingMessages) {
            if (open) {
                sendMessage(json.toString())
            } else {
                pendingMessages.add(json.toString())
            }
        }
        Timber.d("send $json")
    }

    fun sendMessage(message: String) {
        try {
            // Send failures are logged instead of thrown, so callers such as the onOpen drain keep
            // going.
            send(message)
        } catch (e: Exception) {
            Timber.e("onError: ${e.message}")
        }
    }
}
