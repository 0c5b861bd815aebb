package catalog

/** A product list's analytics (the lists' plpAnalytics) under the name AppFragmentInjector gives it. */
typealias SearchAnalytics = plpanalytics.PlpAnalytics
