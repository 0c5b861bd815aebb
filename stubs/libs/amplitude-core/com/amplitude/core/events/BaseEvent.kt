// Stands in for Amplitude core's events (com.amplitude:analytics-core, not served here).
package com.amplitude.core.events

open class BaseEvent {
    open lateinit var eventType: String
    var eventProperties: MutableMap<String, Any?>? = null
    var userProperties: MutableMap<String, Any?>? = null
    var groups: MutableMap<String, Any?>? = null
    var groupProperties: MutableMap<String, Any?>? = null
}

enum class IdentifyOperation(val operationType: String) {
    SET("\$set"),
}

open class Plan

open class IngestionMetadata
