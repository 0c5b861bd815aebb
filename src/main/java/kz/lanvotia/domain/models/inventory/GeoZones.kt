package kz.lanvotia.domain.models.inventory

import jq.Json
import jq.JsonClass

/**
 * delivery_cost is an Int here, unlike the String delivery_cost in ExpressDeliveryResponse.
 */
@JsonClass(generateAdapter = true)
class GeoZones(
    @Json(name = "geo_id") val geoId: String?,
    @Json(name = "delivery_cost") val deliveryCost: Int?,
)
