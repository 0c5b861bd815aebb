package analytics

import analytics.event.EventData
import kz.lanvotia.domain.models.order.OrderEntity

/** The order history's "cancel_order" event, sent through the app's analytics. */
class CancelOrderAnalytics(private val analytics: AppAnalytics) {
    fun logCancelOrderEvent(order: OrderEntity) =
        analytics.track(EventData("cancel_order", mapOf("order_id" to order.id, "status" to order.status)))
}
