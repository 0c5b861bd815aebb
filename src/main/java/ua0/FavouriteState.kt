package ua0

import app.ui.components.ProductPlpItem
import kz.lanvotia.domain.models.cartui.ProductCart
import valuetypes.Sku

/** The favourites' second grid: the wish list's products on sale ([products]) and the rest. */
data class FavouriteState(
    val products: List<Product>,
    val unavailableProducts: List<ProductCart.UnavailableCart>,
) {
    /** A product on sale, under its sku. */
    data class Product(val id: Sku, val item: ProductPlpItem)
}
