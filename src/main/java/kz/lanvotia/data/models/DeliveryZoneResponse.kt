/*
 * Holds one delivery zone: an id, two timestamps kept as raw strings and a list of GeoResponse
 * items, all nullable.
 */
package kz.lanvotia.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.maps.data.models.GeoResponse

@JsonClass(generateAdapter = true)
data class DeliveryZoneResponse(
    @param:Json(name = "created_at") val createdAt: String?,
    @param:Json(name = "geos") val geos: List<GeoResponse>?,
    @param:Json(name = "id") val id: String?,
    @param:Json(name = "updated_at") val updatedAt: String?
)
