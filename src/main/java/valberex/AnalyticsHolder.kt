/*
 * Holds one AppAnalytics as a read-only property, adding no behaviour.
 */
package valberex

import tracking.AppAnalytics

class AnalyticsHolder(
    val analytics: AppAnalytics
)
