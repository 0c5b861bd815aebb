/*
 * Forwards each event to the holder's Amplitude client, tagged as the AMPLITUDE provider, and logs
 * the event key through the holder's logger before sending it.
 */
package app.analytics4

import analytics.event.AnalyticsProvider
import analytics.event.EventData
import kz.lanvotia.mobile.analytics.core.ProviderEnum

class AmplitudeProvider(val configuration: AmplitudeHolder) : AnalyticsProvider {
    override val provider: ProviderEnum
        get() = ProviderEnum.AMPLITUDE
    override fun track(data: EventData) {
        with(configuration) {
            logger.log("AmplitudeProvider logger ${data.key}")
            amplitude.track(data.key, data.params)
        }
    }
}
