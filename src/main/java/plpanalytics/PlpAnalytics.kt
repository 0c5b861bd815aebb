package plpanalytics

import analytics.AppAnalytics

/**
 * A product list's view analytics: the products of the list already reported as seen, so that
 * each is reported once a list. AppFragmentInjector makes it with the app's analytics, which it does not use.
 */
class PlpAnalytics(analytics: AppAnalytics? = null) {

    private val reported = mutableSetOf<String>()

    /** A new list: its products are reported again. */
    fun reset() = reported.clear()
}
