/*
 * Moshi model wrapping one optional GeoObject under the GeoObject key.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FeatureMember(
    @Json(name = "GeoObject")
    val geoObject: GeoObject?
)
