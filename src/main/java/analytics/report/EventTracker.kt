package analytics.report

import analytics.AppAnalytics

/**
 * Reports facts about the user (the city chosen, as "location"): they are kept as the user's
 * properties, go along with the user's later events, and are sent at once as an identify event.
 */
class EventTracker(private val analytics: AppAnalytics) {
    /** Callers report through `tracker`, as with the app's other trackers. */
    val tracker: EventTracker get() = this

    fun track(properties: Map<String, Any?>) = analytics.identify(properties)
}
