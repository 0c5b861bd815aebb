/*
 * Records a sign-up by identifying the user by phone, tracking a "sign_up" event with its source,
 * and logging "app_sign_up" two seconds later in GlobalScope.
 */
package kz.lanvotia.auth.domain.analytics

import analytics.AppAnalytics
import analytics.event.EventData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SignUpAnalytics(private val lanvotiaAnalytics: AppAnalytics) {

    fun signUp(phoneNumber: String, source: String?) {
        lanvotiaAnalytics.identify(hashMapOf("phone" to phoneNumber))
        lanvotiaAnalytics.track(event = AuthEvent(source))
        GlobalScope.launch {
            delay(2000)
            lanvotiaAnalytics.logged("app_sign_up")
        }
    }

    /**
     * A null source is placed into the map unchanged.
     */
    private fun AuthEvent(source: String?) =
        EventData("sign_up", mapOf("source" to source))
}
