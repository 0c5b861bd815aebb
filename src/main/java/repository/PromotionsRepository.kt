/*
 * Declares a promotions lookup by filter and per-product gifts: a promotion is set as selected for
 * a product id, and the selected gifts are read back as a Flow.
 */
package repository

import kotlinx.coroutines.flow.Flow
import kz.lanvotia.domain.models.GetPromotionsRequest
import kz.lanvotia.domain.models.GetPromotionsResponse
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import result.ApiResult

interface PromotionsRepository {
    suspend fun getPromotions(productFilter: GetPromotionsRequest): ApiResult<GetPromotionsResponse?>

    fun getProductSelectedGifts(productId: String): Flow<*>

    fun setSelectedPromotion(productId: String, promotion: PromotionUIModel): Unit?
}
