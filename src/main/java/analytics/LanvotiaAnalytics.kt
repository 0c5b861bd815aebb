package analytics

/** The store's analytics under the name most of its callers import. */
typealias LanvotiaAnalytics = AppAnalytics
