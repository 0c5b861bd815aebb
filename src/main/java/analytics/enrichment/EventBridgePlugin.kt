/*
 * A before-stage Amplitude plugin that copies events carrying user properties onto the identify
 * channel of an event bridge and always returns the original event. The bridge is looked up in
 * setup, so setup must run before execute, or reading the lateinit field throws.
 */
package analytics.enrichment

import com.amplitude.core.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin
import com.amplitude.eventbridge.EventChannel
import ld.a_2
import ld.b_2
import ld.c_2
import ld.d_2

class EventBridgePlugin : Plugin {
    lateinit var eventBridge: d_2
    override val type = Plugin.Type.Before
    override lateinit var amplitude: Amplitude
    override fun setup(amplitude: Amplitude) {
        super.setup(amplitude)
        eventBridge = c_2.a_2.a(amplitude.a.i()).a
    }
    override fun execute(event: BaseEvent): BaseEvent? {
        // Events without user properties skip the bridge entirely.
        if (event.userProperties != null) {
            val bridge = eventBridge
            val channel = EventChannel.IDENTIFY
            val bridgeEvent = a_2(
                event.eventType,
                event.eventProperties,
                event.userProperties,
                event.groups,
                event.groupProperties
            )
            // Get or create the bridge's queue for this channel under the bridge lock
            val channelQueue = synchronized(bridge.a) {
                bridge.b.getOrPut(channel) { b_2(channel) }
            }
            channelQueue.a(bridgeEvent)
        }
        // The event goes on down the pipeline even when it was copied to the bridge.
        return event
    }
}
