/*
 * Wraps one optional "GeoObjectCollection" object, null when the key is missing.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Response(
    @Json(name = "GeoObjectCollection") val geoObjectCollection: GeoObjectCollection?
)
