/*
 * Holds latitude and longitude as nullable strings, read from the JSON keys lat and lng.
 */
package kz.lanvotia.broker.data.model.cartcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GeoLocal(
    @Json(name = "lat") val latitude: String?,
    @Json(name = "lng") val longitude: String?
)
