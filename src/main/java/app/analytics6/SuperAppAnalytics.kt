/*
 * Sends one Firebase session-start event naming the super-app client it came from, and always
 * gives the source as banner.
 */
package app.analytics6

import analytics.event.EventData
import analytics.tracker.AnalyticsTracker
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import kz.lanvotia.superapp.domain.SuperAppClient

class SuperAppAnalytics(private val analytics: AnalyticsTracker) {

    fun logSessionStart(client: SuperAppClient) {
        // This when has no else branch, so a new client value won't compile until it is mapped
        // here; AIRBA is reported as marketplace.
        val app = when (client) {
            SuperAppClient.LANVOTIA -> "lanvotia"
            SuperAppClient.FRESH -> "fresh"
            SuperAppClient.AIRBA -> "marketplace"
        }
        analytics.logEvent(
            EventData(
                "session_start_airba",
                mapOf(
                    "app" to app,
                    "source" to "banner"
                )
            ),
            ProviderEnum.FIREBASE
        )
    }
}
