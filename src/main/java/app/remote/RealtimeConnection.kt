package app.remote

import kotlinx.coroutines.flow.StateFlow

/**
 * Live connection; both methods return nullable types, so callers must handle null.
 */
interface RealtimeConnection {
    fun connect(websocket: String, token: String, tag: String): StateFlow<SessionGate>?
    fun disconnect(): Unit?
}
