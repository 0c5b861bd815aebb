/*
 * Retrofit service that reads promotions, either by a filtered search or by a single id. Both
 * calls are scoped with a city_id query value.
 */
package app.cart.api

import kz.lanvotia.domain.models.GetAllPromotions
import kz.lanvotia.domain.models.GetPromotionsResponse
import result.ApiResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PromotionApi {

    /**
     * Only cityId and mainEntityType are required. Retrofit drops every null optional argument
     * from the URL, so passing only those two sends just city_id and main_entity_type.
     */
    @GET("pms/api/v1/promotions")
    suspend fun searchPromotions(
        @Query("city_id") cityId: String,
        @Query("main_entity_type") mainEntityType: String,
        @Query("is_required") isRequired: Boolean?,
        @Query("products_sum") productsSum: Int?,
        @Query("products_amount") productsAmount: Int?,
        @Query("sku") sku: String?,
        @Query("brand") brand: String?,
        @Query("categories") categories: String?,
        @Query("is_preorder") isPreorder: Boolean?
    ): ApiResult<GetPromotionsResponse>

    @GET("pms/api/v1/promotions/{promotionId}")
    suspend fun getPromotionById(
        @Path("promotionId") promotionId: String,
        @Query("city_id") cityId: String,
    ): ApiResult<GetAllPromotions>

}
