/*
 * Same shape as TechAnalyticsLogger: a single public r20.AppAnalytics property and nothing else.
 */
package app.analytics7

import r20.AppAnalytics

class TechAnalyticsWrapper(
     val techAnalytics: AppAnalytics
)
