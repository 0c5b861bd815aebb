package analytics.event

/**
 * One analytics event: its name (key) and its parameters.
 */
class EventData(event: String, attributes: Map<String, Any?> = emptyMap()) {
    val key: String = event
    val params: Map<String, Any?> = attributes

    override fun toString(): String = "EventData($key, $params)"
}
