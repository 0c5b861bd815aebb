package kz.lanvotia.map.yandex

import json.Json
import json.JsonClass

/**
 * pos is kept as one raw string and nullable; nothing here splits it into coordinates.
 */
@JsonClass(generateAdapter = true)
class YandexPoint(
    @Json(name = "pos") val pos: String?
)
