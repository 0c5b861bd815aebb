package app.analytics7

import r20.AppAnalytics

/**
 * This holds the given AppAnalytics instance and adds no behaviour of its own.
 */
class AuthAnalytics(
     val lanvotiaAnalytics: AppAnalytics
)
