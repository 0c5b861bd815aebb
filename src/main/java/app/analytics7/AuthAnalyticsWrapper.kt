package app.analytics7

import analytics.event.EventData

/**
 * This wraps an AuthAnalytics instance.
 */
class AuthAnalyticsWrapper(
     val authAnalytics: AuthAnalytics
) {
    /** Sends the sign-in event with the kind of action that led to it. */
    operator fun invoke(navFrom: AnalyticsEvent) {
        authAnalytics.lanvotiaAnalytics.track(EventData("login", mapOf("source" to navFrom::class.simpleName)))
    }
}
