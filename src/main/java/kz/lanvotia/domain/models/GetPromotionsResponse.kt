/*
 * Wraps the promotions list and two optional UI model maps. At construction it collects the
 * promotions whose isRequired is true into selectedPromotions, keeping list order.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class GetPromotionsResponse(
    val promotions: List<Promotion>,
    var promotionUiModels: Map<String, PromotionUIModel>? = null,
    var secondaryPromotionUiModels: Map<String, PromotionUIModel>? = null,
): BaseResponse() {
    val selectedPromotions = arrayListOf<Promotion>()

    init {
        for (promotion in promotions) {
            if (promotion.isRequired == true) selectedPromotions.add(promotion)
        }
    }
}
