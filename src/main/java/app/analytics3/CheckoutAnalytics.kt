package app.analytics3

import analytics.event.EventData
import com.belritix.Params
import tracking.AppAnalytics

/**
 * Holds the AppAnalytics instance for checkout events.
 */
class CheckoutAnalytics(
    private val analytics: AppAnalytics
) {
    /** Sends [event] with [params] to the app's analytics. */
    fun trackEvent(event: Params.TrackEvent, params: Params) {
        analytics.track(EventData(event.value, params.toMap()))
    }

    /** Sends that the category [categoryId] was opened. */
    fun trackOpenCategory(categoryId: String) {
        analytics.track(EventData("open_category", mapOf("category_id" to categoryId)))
    }
}
