/*
 * Holds a Discount, the multiple flag and the products string, all nullable; toString prints the
 * same three fields.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Product(
    val discount: Discount?,
    val multiple: Boolean?,
    val products: String?
) {
    override fun toString(): String {
        return "Product(discount=$discount, multiple=$multiple, products=$products)"
    }
}
