/*
 * One product entry of a dates request, with every property required; merchantTypeCode travels
 * under the JSON key merchant.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryPickupDatesProductsRequest(
    @Json(name = "sku")
    val sku: String,
    @Json(name = "quantity")
    val quantity: Int,
    @Json(name = "merchant")
    val merchantTypeCode: String
)
