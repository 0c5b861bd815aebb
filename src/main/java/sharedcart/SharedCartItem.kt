package sharedcart

import kz.lanvotia.domain.models.products.ProductCC

/** A shared cart's line as it goes into the user's cart: its product and its units. */
class SharedCartItem(
    val product: ProductCC,
    val quantity: Int,
)
