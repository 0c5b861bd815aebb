package r20

/** The app's analytics (analytics.AppAnalytics) under its shrunk package. */
typealias AppAnalytics = analytics.AppAnalytics
