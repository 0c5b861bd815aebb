package app.product.ui

import app.common.Labeled

data class PromotionUI(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val promotionUrl: String?
) : Labeled {
    /**
     * The list adapter identifies promotions by their id.
     */
    override val adapterId: String = id
}
