/*
 * Body of a delivery and pickup dates request: a city id plus a list of product entries, both
 * required.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryPickupDatesRequest(
    @Json(name = "city_id")
    val cityId: String,
    @Json(name = "products")
    val products: List<DeliveryPickupDatesProductsRequest>
)
