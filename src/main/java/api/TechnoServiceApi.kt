package api

import kz.lanvotia.data.models.technoservice.TechnoServiceResponse
import result.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Warranty and set-up services offered with a product (techno service and techno service plus),
 * in the city's prices; beside the services menu (peon/api/v1/services/menu/all).
 */
interface TechnoServiceApi {
    @GET("peon/api/v1/services/guaranties")
    suspend fun getTechnoService(
        @Query("city_id") cityId: String,
        @Query("sku") sku: String,
    ): ApiResult<List<TechnoServiceResponse>>
}
