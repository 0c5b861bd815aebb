/*
 * Holds an analytics.AppAnalytics whose track method AuthAnalyticsWrapper calls to send sign-in
 * events.
 */
package app.analytics7

import analytics.AppAnalytics

class AuthAnalytics(
     val lanvotiaAnalytics: AppAnalytics
)
