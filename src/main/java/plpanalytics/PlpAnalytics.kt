package plpanalytics

import analytics.AppAnalytics

/**
 * A product list's view analytics: the products of the list already reported as seen, so that
 * each is reported once a list.
 */
class PlpAnalytics(private val analytics: AppAnalytics) {

    private val reported = mutableSetOf<String>()

    /** A new list: its products are reported again. */
    fun reset() = reported.clear()
}
