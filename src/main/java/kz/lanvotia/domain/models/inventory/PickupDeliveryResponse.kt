/*
 * Holds pickup options, where pickupDate is non-null and so must be present, while pickup_points
 * and stores are ServicePoint lists that may be null.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PickupDeliveryResponse(
    @Json(name = "pickup_date") val pickupDate: String,
    @Json(name = "pickup_points") val pickupPoints: List<ServicePoint>?,
    @Json(name = "stores") val stores: List<ServicePoint>?
)
