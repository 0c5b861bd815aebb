/*
 * A coordinate pair; its adapter requires both latitude and longitude when parsing.
 */
package kz.lanvotia.domain.models.location

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GeoPosition(
    val latitude: Double,
    val longitude: Double
)
