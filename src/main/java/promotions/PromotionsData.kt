package promotions

import kz.lanvotia.domain.models.promotionui.PromotionUIModel

/** The promotion sets chosen on the product page, by promotion id; a removed set stays as a null entry. */
class PromotionsData(promotions: Map<out String?, PromotionUIModel?> = emptyMap()) {
    val promotions: HashMap<String?, PromotionUIModel?> = HashMap(promotions)
}

/** The gifts chosen on the product page, by promotion id. */
class GiftsData(promotions: Map<out String?, PromotionUIModel> = emptyMap()) {
    val promotions: HashMap<String?, PromotionUIModel> = HashMap(promotions)
}
