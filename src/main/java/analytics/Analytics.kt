package analytics

import analytics.event.EventData

/** The analytics the promotion sheet reports to: an event by its name, to all providers. */
class Analytics(private val analytics: AppAnalytics) {
    fun trackEvent(event: String) = analytics.track(EventData(event))
}
