/*
 * Reads batched events from storage and collapses the first batch's "set" user properties into a
 * single identify event. It also clears the stored events while holding the storage lock.
 * getPendingIdentify changes the first stored event in place and returns that same object.
 */
package analytics.identify

import com.amplitude.core.events.BaseEvent
import com.amplitude.core.events.IdentifyOperation

import storage.EventStorage

class IdentifyEventProvider(
    private val storage: EventStorage,
) : IdentifyEventSource {

    // Merges the "set" user properties of all events in the first pending batch into its first event.
    override suspend fun getPendingIdentify(): BaseEvent? {
        val pending = storage.readEvents() as List<List<BaseEvent>>

        // Returns null when there is no batch or the first batch is empty, so the reads of index 0
        // below always find an element.
        if (!pending.isNotEmpty() || !pending[0].isNotEmpty()) return null

        val list = pending[0]
        val e0 = list[0]

        val userProps = normalizeProperties(
            e0.userProperties!![IdentifyOperation.SET.operationType] as MutableMap<String, Any?>
        )
        val rest = list.subList(1, list.size)
        // Later events win on equal keys. For example, e0 {a=1,c=5}, then {a=2}, then {a=3,b=4}
        // gives restProps {a=3,b=4} and a final map of {a=3,b=4,c=5}.
        val restProps = rest.fold(mutableMapOf<String, Any?>()) { acc, event ->
            val props = normalizeProperties(
                event.userProperties!![IdentifyOperation.SET.operationType] as MutableMap<String, Any?>
            )

            acc.putAll(props)
            acc
        }
        userProps.putAll(restProps)
        e0.userProperties!![IdentifyOperation.SET.operationType] = userProps

        return e0
    }

    override suspend fun clearPending() {
        // Other code that synchronizes on the same lock cannot run while the events are being
        // cleared.
        synchronized(storage.lock) {
            storage.events.clear()
        }
    }
}
