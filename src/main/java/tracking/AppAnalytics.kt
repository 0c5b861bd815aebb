package tracking

// The app's analytics, imported from this package by the screens' trackers.
typealias AppAnalytics = analytics.AppAnalytics
