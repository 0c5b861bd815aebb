package params

/** A product to put into the cart, with the promotions chosen for it and the products tied to it. */
data class AddProductParams(
    val product: Product,
    val promotions: List<Promotion> = emptyList(),
    val relatedProducts: List<RelatedProduct> = emptyList(),
) {
    data class Product(
        val sku: String,
        val type: String,
        val tradein: Boolean = false,
        val isAccessory: Boolean = false,
    )

    data class Promotion(val promoId: String)

    data class RelatedProduct(val sku: String, val type: String)
}
