package analytics.event

import kz.lanvotia.mobile.analytics.core.ProviderEnum

/**
 * A destination of analytics events (the store's own collector, Firebase, Amplitude ...).
 */
interface AnalyticsProvider {
    val provider: ProviderEnum
    fun track(data: EventData)
}
