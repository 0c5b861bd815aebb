/*
 * Holds one product line as an optional sku and quantity, both defaulting to null when missing
 * from JSON.
 */
package kz.lanvotia.cart.data.models.checkoutinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShippingGroupsProductsRequest(
    @Json(name = "sku")
    val sku: String? = null,
    @Json(name = "quantity")
    val quantity: Int? = null,
)
