package analytics

/**
 * The filter screen's report that the sub-category query was cleared ("search" or "catalog"): the
 * analytics9's SubcategoryFilterTracker under the name the filter screen imports.
 */
typealias SubcategoryAnalytics = app.analytics9.SubcategoryFilterTracker
