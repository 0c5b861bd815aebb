/*
 * Retrofit declarations for the marketing service. The suspend calls read the active promo codes
 * and the text banner, lock a promo code or gift card, and register a promotion. Each result comes
 * wrapped in ApiResult.
 */
package app.marketing.api

import kz.lanvotia.marketingunits.data.model.LockPromocodeRequest
import kz.lanvotia.marketingunits.data.model.LockPromocodeResponse
import kz.lanvotia.marketingunits.data.model.RegisterPromotionRequest
import kz.lanvotia.marketingunits.data.model.banner.BannerTextResponse
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MarketingApi {
    /**
     * These paths have no leading slash, so Retrofit resolves them against the base URL's path.
     */
    @GET("marketing/api/v1/promoCodes/active")
    suspend fun fetchActivePromoCodes(): ApiResult<List<Any>>

    @GET("marketing/api/v1/text-banner")
    suspend fun fetchTextBanner(): ApiResult<BannerTextResponse>

    /** The text banner. */
    suspend fun fetch() = fetchTextBanner()

    /**
     * The code argument fills the {code} path segment. Promo codes and gift cards use the same
     * request and response types.
     */
    @POST("marketing/api/v1/promoCodes/{code}")
    suspend fun lockPromoCode(
        @Path("code") code: String,
        @Body request: LockPromocodeRequest
    ): ApiResult<LockPromocodeResponse>

    @POST("marketing/api/v1/giftCards/{code}")
    suspend fun lockGiftCard(
        @Path("code") code: String,
        @Body request: LockPromocodeRequest
    ): ApiResult<LockPromocodeResponse>

    @POST("marketing/api/v1/promotions/register")
    suspend fun registerPromotion(@Body request: RegisterPromotionRequest): ApiResult<Unit>
}
