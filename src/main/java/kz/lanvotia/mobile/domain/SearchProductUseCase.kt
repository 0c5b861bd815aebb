/*
 * Runs a product search for the city currently stored, optionally logging a search-view analytics
 * event first, and returns the repository's result as is.
 */
package kz.lanvotia.mobile.domain

import app.city.CityDataStoreHolder
import kz.lanvotia.search.domain.models.SearchProductParams
import kz.lanvotia.search.domain.models.SearchProductResult
import kz.lanvotia.search.domain.models.SearchType
import result.ApiResult
import searchanalytics.SearchResultsAnalytics
import searchproducts.SearchProductRepository

class SearchProductUseCase(
    private val cityIdUseCase: CityDataStoreHolder,
    private val searchProductRepository: SearchProductRepository,
    private val searchResultsAnalytics: SearchResultsAnalytics
) {

    suspend operator fun invoke(
        searchProductParams: SearchProductParams,
        searchType: SearchType = SearchType.INSTANT,
        shouldTrackAnalytic: Boolean = false,
    ): ApiResult<SearchProductResult> {
        val query = searchProductParams.queryString
        // Analytics fire only on request and for a non-empty query; a query of only spaces still
        // counts.
        if (shouldTrackAnalytic && query.isNotEmpty()) {
            searchResultsAnalytics.trackViewSearch(query)
        }
        // The city id is read on every call, so a city change applies to the next search.
        val cityId = cityIdUseCase()

        return searchProductRepository.search(searchProductParams, searchType, cityId)
    }
}
