package analytics.identify

/** A copy of an event's "set" user properties that the merge may change without changing the event. */
internal fun normalizeProperties(properties: Map<String, Any?>): MutableMap<String, Any?> = LinkedHashMap(properties)
