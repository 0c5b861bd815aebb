package app.analytics9

import analytics.AnalyticsService

/**
 * Holds only the analytics service.
 */
class AnalyticsDependencies(val analytics: AnalyticsService)
