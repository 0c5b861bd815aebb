// Stands in for Amplitude's event bridge (com.amplitude:analytics-event-bridge, not served here)
// under the minified names the app imports: a bridge for each client instance, a queue for each
// channel, where bridged events wait for a receiver (none is registered here).
package ld

import com.amplitude.eventbridge.EventChannel

/** A bridged event. */
data class a_2(
    val eventType: String,
    val eventProperties: Map<String, Any?>?,
    val userProperties: Map<String, Any?>?,
    val groups: Map<String, Any?>?,
    val groupProperties: Map<String, Any?>?,
)

/** A channel's queue. */
class b_2(val channel: EventChannel) {
    val events = mutableListOf<a_2>()

    /** Queues an event. */
    fun a(event: a_2) {
        synchronized(events) { events.add(event) }
    }
}

/** The bridge of one client instance, with its lock and channel queues. */
class d_2 {
    val a = Any()
    val b = HashMap<EventChannel, b_2>()
}

/** The holder of an instance's bridge. */
class c_2 {
    val a = d_2()

    object a_2 {
        private val instances = HashMap<String, c_2>()

        /** The holder for the named instance, made on first use. */
        @Synchronized
        fun a(instanceName: String): c_2 = instances.getOrPut(instanceName) { c_2() }
    }
}
