/*
 * Declares suspending calls for a broker built from a user id and cart goods, and for promotions,
 * filtered or all, in a language.
 */
package repository

import kz.lanvotia.broker.model.Broker
import kz.lanvotia.broker.model.Goods
import kz.lanvotia.domain.models.GetAllPromotions
import kz.lanvotia.domain.models.GetPromotionsResponse
import promotions.PromotionRequest
import result.ApiResult

interface PmsRepository {
    suspend fun getBroker(userId: String, cartItems: List<Goods>): ApiResult<Broker>

    suspend fun getPromotions(
        productFilter: PromotionRequest,
        language: String,
    ): ApiResult<GetPromotionsResponse>

    /**
     * A successful result may still hold null.
     */
    suspend fun getAllPromotions(language: String): ApiResult<GetAllPromotions?>
}
