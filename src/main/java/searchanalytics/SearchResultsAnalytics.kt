package searchanalytics

import timber.log.Timber

/**
 * Reports that the results of a search were viewed.
 */
class SearchResultsAnalytics {
    fun trackViewSearch(query: String) {
        Timber.i("search results viewed for %s", query)
    }
}
