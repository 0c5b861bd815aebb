/*
 * Holds a base URL, a Moshi parser and a nullable socket, which starts unset.
 */
package network2

import com.squareup.moshi.Moshi
import io.socket.client.Socket

class RealtimeClient(val baseUrl: String, val moshi: Moshi) {
    var socket: Socket? = null
}
