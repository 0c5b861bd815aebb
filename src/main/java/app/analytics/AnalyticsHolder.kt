package app.analytics

import tracking.AnalyticsTracker

/**
 * Wraps a single tracker so it can be passed or injected as one dependency.
 */
class AnalyticsHolder(
    val analytics: AnalyticsTracker
)
