/*
 * Holds one promotion's display data; label returns adapterId, which always equals id.
 */
package app.product.ui

import app.common.Labeled

data class PromotionUi(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val promotionUrl: String?
) : Labeled {
    val adapterId: String = id
    override val label: String get() = adapterId
}
