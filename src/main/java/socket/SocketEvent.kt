package socket

/** One message from the store's WebSocket: its type and its body as sent. */
class SocketEvent(
    val type: String?,
    val body: Any?,
)
