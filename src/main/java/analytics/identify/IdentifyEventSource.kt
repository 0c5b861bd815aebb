/*
 * Contract for getting one merged pending identify event and for clearing pending events.
 */
package analytics.identify

import com.amplitude.core.events.BaseEvent

interface IdentifyEventSource {
    suspend fun getPendingIdentify(): BaseEvent?
    suspend fun clearPending()
}
