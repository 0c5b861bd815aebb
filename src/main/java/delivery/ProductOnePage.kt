/*
 * Display fields for one product; all are nullable text except quantity.
 */
package delivery

data class ProductOnePage(
    val image: String?,
    val title: String?,
    val price: String?,
    val oldPrice: String?,
    val quantity: Int,
    val stickers: String?,
    val services: String?,
    val gifts: String?,
)
