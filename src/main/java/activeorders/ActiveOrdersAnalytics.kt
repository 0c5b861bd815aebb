package activeorders

import analytics.AppAnalytics
import analytics.event.EventData

/** Reports about orders waiting for their payment (the active orders). */
class ActiveOrdersAnalytics(private val analytics: AppAnalytics) {

    /** The user went on to pay an incomplete order from [query] (e.g. "order_list"). */
    fun trackIncompleteOrderPay(query: String) {
        analytics.track(EventData("incomplete_order_pay", mapOf("source" to query)))
    }
}
