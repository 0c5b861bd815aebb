/**
 * Stands in for Amplitude's event-bridge channel (com.amplitude:analytics-event-bridge, not served
 * here): the channel a bridged event travels on; the first commit names IDENTIFY.
 */
package com.amplitude.eventbridge

enum class EventChannel { IDENTIFY }
