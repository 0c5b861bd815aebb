package repository

import kz.lanvotia.search.domain.models.SearchProductParams
import kz.lanvotia.search.domain.models.SearchProductResult
import kz.lanvotia.search.domain.models.SearchType
import result.ApiResult
import superapp.models.TopProductSuggestsResult
import superapp.search.SuperAppSearchResult

/**
 * Product search in a city, the suggestions shown before a query is typed, and the search across
 * the super-app's shops.
 */
interface SearchProductRepository {

    suspend fun search(params: SearchProductParams, type: SearchType, query: String?): ApiResult<SearchProductResult>

    suspend fun topProductSuggestions(clientId: String, sessionId: String, cityId: String?): ApiResult<TopProductSuggestsResult>

    suspend fun superAppSearch(query: String): ApiResult<SuperAppSearchResult>
}
