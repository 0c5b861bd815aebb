package analytics.event

/**
 * One analytics event: its name (key) and its parameters.
 */
class EventData(event: String, attributes: Map<String, Any?> = emptyMap()) {
    val key: String = event
    val params: Map<String, Any?> = attributes

    /** The same parameters under the name [event]. */
    fun copy(event: String = key, attributes: Map<String, Any?> = params) = EventData(event, attributes)

    override fun toString(): String = "EventData($key, $params)"
}
