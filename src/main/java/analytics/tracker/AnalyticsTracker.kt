package analytics.tracker

/** The app's analytics (analytics.AppAnalytics) under the name some trackers import. */
typealias AnalyticsTracker = analytics.AppAnalytics
