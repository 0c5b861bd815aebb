/*
 * Holds a single AnalyticsTracker instance, exposed through the read-only analytics property.
 */
package app.analytics

import analytics.tracker.AnalyticsTracker

class AnalyticsHolder(
    val analytics: AnalyticsTracker
)
