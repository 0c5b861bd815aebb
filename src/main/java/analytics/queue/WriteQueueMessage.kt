package analytics.queue

import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.WriteQueueMessageType

/**
 * Contains the write queue task information.
 * @property type Type of put for the provided [event]
 * @property event Event data payload to add to queue
 */
internal data class WriteQueueMessage(
    val type: WriteQueueMessageType,
    val event: BaseEvent?
)
