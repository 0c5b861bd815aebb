package app.analytics7

/**
 * This wraps an AuthAnalytics instance and adds no behaviour of its own.
 */
class AuthAnalyticsWrapper(
     val authAnalytics: AuthAnalytics
)
