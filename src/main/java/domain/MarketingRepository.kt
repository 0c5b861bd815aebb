package domain

import banner.BannerText
import kotlinx.coroutines.flow.Flow
import params.LockPromocodeParams
import params.LockResult
import params.RegisterPromotionParams
import promotion.PromotionModel
import result.ApiResult

/**
 * The store's marketing units (MarketingRepositoryImpl): the user's active promo codes, the running
 * banner's text, locking promo codes and gift cards, draw registration, and the registration promo
 * code the store sends over the WebSocket once it has the user's token.
 */
interface MarketingRepository {
    suspend fun promoCodesActive(): ApiResult<Int>
    suspend fun sendAuthMessage()
    suspend fun clearRegistrationMessage()
    suspend fun lockGiftPromocode(cityId: String, params: LockPromocodeParams): ApiResult<LockResult>
    suspend fun lockPromocode(cityId: String, params: LockPromocodeParams): ApiResult<LockResult>
    suspend fun getBannerText(): ApiResult<BannerText>
    fun subscribeRegistrationMessage(): Flow<ApiResult<PromotionModel>>
    suspend fun registerPromotion(params: RegisterPromotionParams): ApiResult<Unit>
}
