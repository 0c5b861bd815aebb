/*
 * Retrofit interface with one suspending POST to the gsearch endpoint, sending a SearchRequest
 * body and returning SuperSearchResponse wrapped in ApiResult.
 */
package api.search.services

import kz.lanvotia.data.models.superApp.SearchRequest
import kz.lanvotia.data.models.superApp.SuperSearchResponse
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface SuperSearchApi {
    @POST("gsearch/v1/search")
    suspend fun superSearch(
        @Body searchRequest: SearchRequest
    ):ApiResult<SuperSearchResponse>
}
