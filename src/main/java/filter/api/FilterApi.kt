/*
 * Declares suspend Retrofit endpoints for the product catalog. They return ApiResult-wrapped
 * filter options and product counts for a category and city, narrowed by a filter query map.
 */
package filter.api

import kz.lanvotia.filter.data.models.GetFilterResponse
import kz.lanvotia.filter.data.models.GetProductCountResponse
import result.ApiResult
import result.ProductFilterRequest
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FilterApi  {

    @GET("katalog/api/v2/products/filters")
    suspend fun getFilters(
        @Query("category") category: String,
        @Query("city_id") cityId: String,
        @QueryMap params: result.ProductFilterRequest
    ): ApiResult<GetFilterResponse>

    /**
     * Unlike getFilters, this endpoint puts category in the URL path and uses API v1.
     */
    @GET("katalog/api/v1/products/category/{category}/count")
    suspend fun getProductCount(
        @Path("category") category: String,
        @Query("city_id") cityId: String,
        @QueryMap params: result.ProductFilterRequest
    ): ApiResult<GetProductCountResponse>
}
