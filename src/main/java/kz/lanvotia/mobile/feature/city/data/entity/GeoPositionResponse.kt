/*
 * Holds a required latitude and longitude pair as doubles.
 */
package kz.lanvotia.mobile.feature.city.data.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeoPositionResponse(

    val latitude: Double,

    val longitude: Double

)
