package promotions

import kz.lanvotia.domain.models.Promotion

/** What the product's promotions dialog does once its gifts are in the cart. */
interface PromotionActions {
    fun openCartScreen(gifts: List<Promotion>)
}
