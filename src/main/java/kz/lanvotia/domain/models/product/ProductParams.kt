package kz.lanvotia.domain.models.product

/** A cart line to change: the product (line id, sku, selected, quantity) and services tied to it. */
data class ProductParams(
    val product: Product,
    val service: List<Service>? = null,
) {
    data class Product(
        val itemId: String?,
        val sku: String?,
        val isActive: Boolean?,
        val quantity: Int?,
    )

    data class Service(
        val sku: String?,
        val type: String?,
    )
}
