/*
 * Wraps the nullable list of delivery zones read from the delivery_zones key.
 */
package kz.lanvotia.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryZonesResponse(
    @param:Json(name = "delivery_zones") val deliveryZones: List<DeliveryZoneResponse>?
)
