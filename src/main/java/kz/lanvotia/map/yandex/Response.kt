package kz.lanvotia.map.yandex

import json.Json
import json.JsonClass

/**
 * The field is nullable, so a missing "GeoObjectCollection" still parses.
 */
@JsonClass(generateAdapter = true)
class Response(
    @Json(name = "GeoObjectCollection") val geoObjectCollection: GeoObjectCollection?
)
