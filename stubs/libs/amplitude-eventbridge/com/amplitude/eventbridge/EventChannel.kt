/**
 * Stands in for Amplitude's event-bridge channel (com.amplitude:analytics-event-bridge, not served
 * here): the channel a bridged event travels on; the app names IDENTIFY.
 */
package com.amplitude.eventbridge

enum class EventChannel { IDENTIFY }
