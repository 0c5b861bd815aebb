/*
 * Pairs a geo zone id with its integer delivery cost, and either may be absent in the JSON.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GeoZones(
    @Json(name = "geo_id") val geoId: String?,
    @Json(name = "delivery_cost") val deliveryCost: Int?,
)
