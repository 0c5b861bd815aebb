package valuetypes

/** A product's article number (SKU), kept apart from other strings by its type. */
@JvmInline
value class Sku(val value: String) {
    companion object {
        val DEFAULT = Sku("")
    }
}

/** The SKU of a product as the wish list sends it. */
@JvmInline
value class ProductSku(val value: String)
