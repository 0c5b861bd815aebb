/*
 * On connect, sends and emits a status event over the client's socket, skipping both if no socket
 * is set, then prints a note.
 */
package network2

import io.socket.emitter.Emitter

class SocketConnectListener(private val client: RealtimeClient) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        client.socket?.send("status")
        client.socket?.emit("status", " ")
        print("socket connected")
    }
}
