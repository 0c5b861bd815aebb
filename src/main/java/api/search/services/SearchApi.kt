/*
 * Retrofit interface with two suspending GET calls; Retrofit builds each URL from path and query
 * parameters and wraps the decoded body in ApiResult.
 */
package api.search.services

import kz.lanvotia.data.models.GetProductsResponse
import result.ApiResult
import result.ProductFilterRequest
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SearchApi {

    /**
     * ProductFilterRequest is expanded as a query map, so each entry becomes a query parameter
     * next to page, limit and city_id.
     */
    @GET("katalog/api/v1/products/category/{categoryId}")
    suspend fun getProductsByCategory(
        @Path("categoryId") categoryId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @QueryMap productFilterRequest: ProductFilterRequest,
        @Query("city_id") city: String,
    ): ApiResult<GetProductsResponse>

    /**
     * The category is sent as parentId and the city as cityId.
     */
    @GET("peon/api/v1/services/packets")
    suspend fun getServicePackets(
        @Query("parentId") category: String,
        @Query("cityId") city: String,
    ): ApiResult<GetProductsResponse>
}
