/*
 * Holds the required list of cities and an optional isSuccessful flag that defaults to null.
 */
package kz.lanvotia.mobile.feature.city.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetActiveCitiesResponse(

    @Json(name = "cities")
    val cities: List<CityResponse>,

    val isSuccessful: Boolean? = null

)
