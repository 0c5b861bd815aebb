package profileanalytics

import analytics.AppAnalytics
import analytics.event.EventData
import kz.lanvotia.domain.models.cartui.MerchantType

/**
 * Tells the analytics that the customer's profile was found filled in at checkout, with the
 * merchant whose cart is being checked out.
 */
class UserProfileFilledAnalytics(private val analytics: AppAnalytics) {

    fun logUserProfileFilledEvent(merchantType: MerchantType?) {
        analytics.track(EventData("user_profile_filled", mapOf("merchant" to merchantType?.code)))
    }
}
