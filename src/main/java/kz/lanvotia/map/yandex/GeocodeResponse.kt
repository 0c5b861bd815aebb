package kz.lanvotia.map.yandex

import json.Json
import json.JsonClass

/**
 * Every field is nullable, so a reply without "response" still parses, to a null response.
 */
@JsonClass(generateAdapter = true)
class GeocodeResponse(
    @Json(name = "response") val response: Response?
)
