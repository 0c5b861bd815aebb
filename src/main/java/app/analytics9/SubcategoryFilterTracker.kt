/*
 * Sends a "subcategory_filters" analytics event whose only attribute, "action_source", holds the
 * string the caller passes in. Both public methods end in the same call.
 */
package app.analytics9

import analytics.AppAnalytics as AnalyticsService
import analytics.event.EventData
import kz.lanvotia.mobile.analytics.core.ProviderEnum

class SubcategoryFilterTracker(val analytics: AnalyticsService) {

    fun trackFilterAction(actionSource: String) {
        val eventData = EventData(
            event = "subcategory_filters",
            attributes = mapOf(
                "action_source" to actionSource
            )
        )
        // The event goes only to the Firebase provider, not to every analytics provider.
        analytics.track(eventData, ProviderEnum.FIREBASE)
    }

    /** What the filter screen calls (analytics.SubcategoryAnalytics) when its sub-category query is cleared. */
    fun track(screenType: String) = trackFilterAction(screenType)
}
