package promotions

import kz.lanvotia.domain.models.promotionui.PromotionUIModel

/**
 * The product page's promotions block: the promotions on offer for the product ([list]; the required
 * ones are its gifts, the others its sets) and whether the sets are recommended additions ([flag]:
 * a set of digital products, as the set sheet titles them) rather than sets sold cheaper.
 */
class ProductPromotionsUi(
    val list: List<PromotionUIModel> = emptyList(),
    val flag: Boolean = false,
)
