/*
 * An Amplitude enrichment-stage plugin that keeps the Amplitude instance given in setup and passes
 * each event on unchanged.
 */
package analytics.enrichment

import com.amplitude.core.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin

class EnrichmentPlugin : Plugin {
    override val type = Plugin.Type.Enrichment
    override lateinit var amplitude: Amplitude
    override fun setup(amplitude: Amplitude) {
        super.setup(amplitude)
    }
    override fun execute(event: BaseEvent): BaseEvent {
        return event
    }
}
