package addtocart

import kz.lanvotia.domain.models.GiftOrSet
import kz.lanvotia.domain.models.products.ProductCC

/** What the add-to-cart gifts dialog offers: the gifts to choose from for the product. */
data class AddedToCartSrc(
    val gifts: List<GiftOrSet>,
    val product: ProductCC?,
)
