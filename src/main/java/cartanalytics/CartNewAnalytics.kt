package cartanalytics

typealias CartNewAnalytics = analytics.CartNewAnalytics
