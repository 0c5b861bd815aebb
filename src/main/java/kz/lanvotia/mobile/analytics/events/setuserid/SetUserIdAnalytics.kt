package kz.lanvotia.mobile.analytics.events.setuserid

import analytics.AppAnalytics
import kz.lanvotia.base.api.SessionManager

/** Tells the app's analytics who the user is: the session's user id, when signed in. */
class SetUserIdAnalytics(
    private val analytics: AppAnalytics,
    private val sessionManager: SessionManager,
) {
    suspend fun send() {
        if (!sessionManager.checkSignedIn()) return
        val userId = sessionManager.getUserId()?.takeIf { it.isNotEmpty() } ?: return
        analytics.identify(mapOf("user_id" to userId))
    }
}
