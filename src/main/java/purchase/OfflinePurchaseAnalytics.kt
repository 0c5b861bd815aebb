package purchase

import analytics.AppAnalytics
import analytics.event.EventData

/**
 * Reports a credit order placed for a basket from the shop's till (an offline purchase): its value
 * in tenge and its order id, once the order service has accepted it.
 */
class OfflinePurchaseAnalytics(private val analytics: AppAnalytics) {

    fun configure(offlineOrderValue: Int, offlineOrderId: String?) {
        analytics.track(
            EventData(
                "offline_purchase",
                mapOf(
                    "value" to offlineOrderValue,
                    "currency" to "KZT",
                    "transaction_id" to offlineOrderId.orEmpty(),
                )
            )
        )
    }
}
