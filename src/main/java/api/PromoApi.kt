package api

import kz.lanvotia.mobile.model.configDiscovery.promos.GetPromoByIdResponse
import kz.lanvotia.mobile.model.configDiscovery.promos.GetPromosResponse
import result.ApiResult
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The promotions shown on the main page (config discovery), as PromoRepositoryImpl calls them;
 * one promotion by id for the promo web page (BasketApi.fetchPromotion).
 */
interface PromoApi {
    @GET("config-discovery/api/v1/promotions")
    suspend fun fetchPromos(): ApiResult<GetPromosResponse>

    /** One promotion (the promo web page's id). */
    @GET("config-discovery/api/v1/promotions/{id}")
    suspend fun fetchPromo(@Path("id") id: String): ApiResult<GetPromoByIdResponse>
}
