/*
 * Immutable product record made of string fields; only oldPrice may be null.
 */
package superapp.models

data class SuperAppProduct(
    val sku: String,
    val image: String,
    val price: String,
    val oldPrice: String?,
    val title: String,
    val type: String,
    val url: String,
)
