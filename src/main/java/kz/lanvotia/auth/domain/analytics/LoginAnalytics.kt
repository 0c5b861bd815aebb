/*
 * Records a login in three steps: it tracks a "login" event carrying the method, identifies the
 * user by phone number, and logs "app_login" two seconds later.
 */
package kz.lanvotia.auth.domain.analytics

import analytics.AppAnalytics
import analytics.event.EventData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginAnalytics(private val lanvotiaAnalytics: AppAnalytics) {

    fun login(loginType: LoginType, phoneNumber: String) {
        lanvotiaAnalytics.track(AuthEvent(loginType))
        lanvotiaAnalytics.identify(hashMapOf("phone" to phoneNumber))
        // The delayed call runs in GlobalScope, so it is not tied to the caller and still fires
        // after login has returned.
        GlobalScope.launch {
            delay(2000)
            lanvotiaAnalytics.logged("app_login")
        }
    }

    private fun AuthEvent(loginType: LoginType) =
        EventData("login", mapOf("method" to loginType.type))

    /**
     * Supplies the string sent as the event's "method" property.
     */
    enum class LoginType(val type: String) {
        PASS("password"),
        OTP("sms_code")
    }
}
