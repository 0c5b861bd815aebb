/*
 * Holds one product line of checkout info. Moshi finds ProductJsonAdapter by name in this package
 * and reads each JSON key named in @Json into the matching nullable property.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "added_at")
    val addedAt: String?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "quantity")
    val quantity: Int?,
    @Json(name = "reference_product_id")
    val referenceProductId: String?,
    @Json(name = "reference_product_sku")
    val referenceProductSku: String?,
    @Json(name = "sku")
    val sku: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "uri")
    val uri: String?
)
