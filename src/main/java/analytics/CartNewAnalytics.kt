package analytics

import analytics.event.EventData
import kz.lanvotia.domain.models.cartui.MerchantType

/** The cart's analytics events, sent through the app's analytics. */
class CartNewAnalytics(val analyticsManager: AppAnalytics) {

    fun trackEvent(name: String, params: Map<String, Any?>) = analyticsManager.track(EventData(name, params))

    /** An event that carries no parameters (the cart's gift changed ...). */
    fun sendEvent(name: String) = trackEvent(name, emptyMap())

    /** An event with its parameters, if any (the cart's start shopping, a service put into the cart ...). */
    fun logEvent(name: String, params: Map<String, Any?> = emptyMap()) = trackEvent(name, params)

    /** "add_to_cart" with a ready [eventObject] (the gifts and sets chosen for a line); Airba Fresh under its own name. */
    fun trackEvent(eventObject: Map<String, Any?>, merchantType: MerchantType) =
        trackEvent(if (merchantType == MerchantType.AIRBA_FRESH) "airba_fresh_add_to_cart" else "add_to_cart", eventObject)

    /** "add_to_cart" for one unit of [item]; Airba Fresh products go under their own event name. */
    fun trackCartItem(item: Map<String, Any?>, type: MerchantType) {
        val name = if (type == MerchantType.AIRBA_FRESH) "airba_fresh_add_to_cart" else "add_to_cart"
        val value = (item["price"] as? Double) ?: 0.0
        trackEvent(name, mapOf("currency" to "USD", "value" to value, "items" to listOf(item)))
    }
}
