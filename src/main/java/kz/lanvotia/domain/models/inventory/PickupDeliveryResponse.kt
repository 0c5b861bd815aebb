package kz.lanvotia.domain.models.inventory

import jq.Json
import jq.JsonClass

/**
 * pickupDate is non-null, so its key must be present and non-null, while both lists may be absent.
 */
@JsonClass(generateAdapter = true)
class PickupDeliveryResponse(
    @Json("pickup_date") val pickupDate: String,
    @Json("pickup_points") val pickupPoints: List<ServicePoint>?,
    @Json("stores") val stores: List<ServicePoint>?
)
