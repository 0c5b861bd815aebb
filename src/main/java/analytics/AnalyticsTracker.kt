package analytics

/** The app's analytics (AppAnalytics) under the name the purchase tracker and the service module import. */
typealias AnalyticsTracker = AppAnalytics
