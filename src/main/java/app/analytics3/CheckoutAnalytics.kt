package app.analytics3

import tracking.AppAnalytics

/**
 * Holds the AppAnalytics instance for checkout events.
 */
internal class CheckoutAnalytics(
    private val analytics: AppAnalytics
)
