package api

import kz.lanvotia.mobile.model.configDiscovery.promos.GetPromosResponse
import result.ApiResult
import retrofit2.http.GET

/**
 * The promotions shown on the main page (config discovery), written from PromoRepositoryImpl's call.
 */
interface PromoApi {
    @GET("config-discovery/api/v1/promotions")
    suspend fun fetchPromos(): ApiResult<GetPromosResponse>
}
