/*
 * Carries one AnalyticsService instance as a read-only constructor property.
 */
package app.analytics9

import kz.lanvotia.mobile.analytics.impl.AnalyticsService

class AnalyticsDependencies(val analytics: AnalyticsService)
