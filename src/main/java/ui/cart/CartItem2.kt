package ui.cart

/**
 * A product a cart promotion offers (a kovsh row): its sku, title, image url, unit prices, the
 * promotion and rule that offer it, its product type and the quantity the cart would take.
 */
data class CartItem2(
    val sku: String,
    val title: String,
    val image: String,
    val price: Int,
    val oldPrice: Int,
    val showCouponPrice: Boolean,
    val promotionId: String,
    val ruleId: String,
    val productType: String,
    val quantity: Int,
)
