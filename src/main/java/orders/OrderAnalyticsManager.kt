package orders

// The purchase reporting memory is analytics.OrderAnalyticsManager; this package's importers name it here.
typealias OrderAnalyticsManager = analytics.OrderAnalyticsManager
