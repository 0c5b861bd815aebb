package socket

import com.squareup.moshi.JsonClass

/** One message from the store's WebSocket: its type and its body, the event's JSON as sent. */
@JsonClass(generateAdapter = true)
class SocketEvent(
    val type: String?,
    val body: String?,
)
