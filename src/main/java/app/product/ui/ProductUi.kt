/*
 * List item for one product card, holding display fields such as price, rating and stickers, the
 * ProductCC response it came from and flags for cart, wish list and preorder state.
 */
package app.product.ui

import app.common.Labeled
import kz.lanvotia.domain.models.products.ProductCC

data class ProductUi(
    val isInCart: Boolean,
    val isInWishList: Boolean,
    val price: String,
    val oldPrice: String?,
    val sku: String,
    val images: List<String>,
    val type: String,
    val isService: Boolean,
    val hasPromotions: Boolean,
    val showcase: Boolean,
    val isPreorder: Boolean,
    val title: String,
    val rating: Int,
    val reviewsCount: Int,
    val reesBlockId: String,
    val stickers: List<StickerUi>,
    val customStickers: List<StickerUi>,
    val loanPayment: MonthlyAmountUI?,
    val brand: String,
    val categories: List<String>,
    val response: ProductCC,
    val isRees: Boolean = false,
    val adapterId: String = sku
) : Labeled {
    /**
     * Label is adapterId, which defaults to sku, so two cards for one SKU share a label unless a
     * caller passes another adapterId.
     */
    override val label: String get() = adapterId
}
