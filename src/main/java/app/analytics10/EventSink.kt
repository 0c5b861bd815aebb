/*
 * The contract for delivering a single event to a given event channel.
 */
package app.analytics10

import com.amplitude.eventbridge.EventChannel

interface EventSink {
    fun send(channel: EventChannel, event: Event)
}
