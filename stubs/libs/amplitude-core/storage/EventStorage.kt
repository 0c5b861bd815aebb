// Stands in for Amplitude core's in-memory event storage (com.amplitude:analytics-core, not served
// here) under the name the app imports: events kept in a list under a lock.
package storage

import com.amplitude.core.events.BaseEvent

class EventStorage {
    val lock = Any()
    val events = mutableListOf<BaseEvent>()

    /** The stored events as batches: one batch of all of them. */
    fun readEvents(): List<Any> = synchronized(lock) { listOf(events.toList()) }
}
