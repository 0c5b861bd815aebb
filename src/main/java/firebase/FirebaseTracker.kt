package firebase

import android.content.Intent
import android.net.Uri
import analytics.AppAnalytics
import analytics.event.EventData
import app.payment.model.CurrentUserEntity

/**
 * The app's Firebase Analytics reports made at the start: the app opened (with the deep link it
 * was opened by) and the signed-in user's properties.
 */
class FirebaseTracker(private val analytics: AppAnalytics) {

    fun trackAppOpen(intent: Intent, deeplink: Uri?) {
        analytics.track(
            EventData(
                "app_open",
                mapOf(
                    "deeplink" to (deeplink ?: intent.data)?.toString(),
                    "action" to intent.action,
                )
            )
        )
    }

    /** Later events carry the user's phone and e-mail. */
    fun save(user: CurrentUserEntity) {
        analytics.setUserProperties(mapOf("phone" to user.phone, "email" to user.email))
    }
}
