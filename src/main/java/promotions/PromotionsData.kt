package promotions

import kz.lanvotia.domain.models.promotionui.PromotionUIModel

/** The promotion sets chosen on the product page, by promotion id; a removed set stays as a null entry. */
class PromotionsData(promotions: Map<out String?, PromotionUIModel?> = emptyMap()) {
    val promotions: HashMap<String?, PromotionUIModel?> = HashMap(promotions)

    /** The same map, under the name the page's sets block reads. */
    val sets: HashMap<String?, PromotionUIModel?> get() = promotions

    // Equal when they hold the same sets: the page's block shows an equal value again without redrawing.
    override fun equals(other: Any?) = other is PromotionsData && other.promotions == promotions

    override fun hashCode() = promotions.hashCode()
}

/** The gifts chosen on the product page, by promotion id. */
class GiftsData(promotions: Map<out String?, PromotionUIModel> = emptyMap()) {
    val promotions: HashMap<String?, PromotionUIModel> = HashMap(promotions)
}
