/*
 * Wraps one AppAnalytics in a read-only property; it has no methods.
 */
package valberex

import tracking.AppAnalytics

class AnalyticsWrapper(val analytics: AppAnalytics)
