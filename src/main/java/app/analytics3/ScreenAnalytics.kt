/*
 * Wraps an AppAnalytics instance and exposes it publicly, adding no methods.
 */
package app.analytics3

import tracking.AppAnalytics

class ScreenAnalytics(
    val analytics: AppAnalytics,
)
