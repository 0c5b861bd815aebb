/*
 * Holds a latitude and longitude as nullable strings under the JSON names lat and lng.
 */
package kz.lanvotia.maps.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GeoRequest(
    @Json(name = "lat")
    val latitude: String?,
    @Json(name = "lng")
    val longitude: String?
)
