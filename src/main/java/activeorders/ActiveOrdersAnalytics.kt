package activeorders

import analytics.AppAnalytics
import analytics.event.EventData

/** Reports about orders waiting for their payment (the active orders). */
class ActiveOrdersAnalytics(val tracker: AppAnalytics) {

    /** The user went on to pay an incomplete order from [query] (e.g. "order_list"). */
    fun trackIncompleteOrderPay(query: String) {
        tracker.track(EventData("incomplete_order_pay", mapOf("source" to query)))
    }

    /** The user tapped the active-orders bubble to go on with an incomplete order. */
    fun trackGoToIncompleteOrderClicked() {
        tracker.track(EventData("incomplete_order_block_clicked"))
    }
}
