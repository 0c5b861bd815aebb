/*
 * Wraps a single AppAnalytics instance so it can be passed around as one holder object.
 */
package app.analytics5

import analytics.AppAnalytics

class AnalyticsHolder(
    val lanvotiaAnalytics: AppAnalytics
)
