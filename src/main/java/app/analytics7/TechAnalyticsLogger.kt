/*
 * Exposes an r20.AppAnalytics instance as a public property, with no behaviour of its own.
 */
package app.analytics7

import r20.AppAnalytics

class TechAnalyticsLogger(
    val techAnalytics: AppAnalytics
)
