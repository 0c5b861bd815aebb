/*
 * Holds one express delivery option read from JSON, where every property is nullable so absent
 * keys arrive as null.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.products.DeliveryTimeResponse

@JsonClass(generateAdapter = true)
class ExpressDeliveryResponse(
    @Json(name = "delivery_type") val deliveryType: String?,
    @Json(name = "delivery_service") val deliveryService: String?,
    @Json(name = "geo_zones") val geoZones: List<GeoZones>?,
    @Json(name = "delivery_cost") val deliveryCost: String?,
    @Json(name = "delivery_time") val deliveryTime: DeliveryTimeResponse?,
    @Json(name = "delivery_store_guid") val deliveryStore: String?,
)
