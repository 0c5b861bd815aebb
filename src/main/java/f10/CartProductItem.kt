package f10

import kz.lanvotia.domain.models.products.ProductCC
import ui.cart.CartStickerUI

/** A product of a shared cart as the cart shows it, with whether it is in the wish list and chosen. */
data class CartProductItem(
    val sku: String,
    val title: String,
    val price: String,
    val oldPrice: String,
    val image: String,
    val stickers: List<CartStickerUI>,
    val wishList: Boolean,
    val selected: Boolean,
    val productCCData: ProductCC,
)
