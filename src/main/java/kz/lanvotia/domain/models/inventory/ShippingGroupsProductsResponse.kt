/*
 * JSON model of a product line with an optional sku and quantity, both defaulting to null.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShippingGroupsProductsResponse(
    @Json(name = "sku") val sku: String? = null,
    @Json(name = "quantity") val quantity: Int? = null
)
