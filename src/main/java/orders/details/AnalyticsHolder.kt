/*
 * Holds an AppAnalytics instance for callers and adds no behaviour of its own.
 */
package orders.details

import analytics.AppAnalytics

class AnalyticsHolder(val appAnalytics: AppAnalytics) {
}
