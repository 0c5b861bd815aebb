/*
 * Retrofit interface with two suspending POST calls to the catalog product search; each sends its
 * request object as the JSON body and returns the response wrapped in ApiResult.
 */
package api.search.services

import kz.lanvotia.search.data.models.SearchProductRequest
import kz.lanvotia.search.data.models.SearchResponse
import kz.lanvotia.search.data.models.TopProductRequest
import kz.lanvotia.search.data.models.TopProductSuggestionResponse
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface ReesProxyApi {

    /**
     * Fetches top product suggestions from the search/blank path, separate from the v2 search
     * below.
     */
    @POST("katalog/api/v1/products/search/blank")
    suspend fun getTopProductSuggestions(
        @Body topProductRequest: TopProductRequest,
    ): ApiResult<TopProductSuggestionResponse>

    @POST("katalog/api/v2/products/search")
    suspend fun searchProducts(
        @Body searchProductRequest: SearchProductRequest,
    ): ApiResult<SearchResponse>
}
