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

    /** The same map, under the name the add-to-cart gifts sheet reads (gifts.PromotionSelection). */
    val selection: HashMap<String?, PromotionUIModel> get() = promotions

    /** Another selection, as the gifts sheet replaces the one it shows. */
    fun copy(selection: Map<out String?, PromotionUIModel> = promotions) = GiftsData(selection)
}
