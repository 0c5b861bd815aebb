package com.amplitude.eventbridge

/**
 * Stands in for Amplitude's event-bridge channel (com.amplitude:analytics-event-bridge, not served
 * here): the channel a bridged event travels on; the first commit names IDENTIFY.
 */
enum class EventChannel { IDENTIFY }
