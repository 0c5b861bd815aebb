package kz.lanvotia.domain.models.location

import json.JsonClass

/**
 * Both coordinates are non-null, so the generated adapter requires them in the JSON.
 */
@JsonClass(generateAdapter = true)
class GeoPosition(
    val latitude: Double,
    val longitude: Double
)
