/*
 * Holds the "pos" value as an unparsed, nullable string.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class YandexPoint(
    @Json(name = "pos") val pos: String?
)
