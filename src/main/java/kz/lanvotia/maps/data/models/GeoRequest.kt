package kz.lanvotia.maps.data.models

import json.Json
import json.JsonClass

/**
 * Both fields are nullable strings, so a missing "lat" or "lng" key gives null.
 */
@JsonClass(generateAdapter = true)
class GeoRequest(
    @Json(name = "lat")
    val latitude: String?,
    @Json(name = "lng")
    val longitude: String?
)
