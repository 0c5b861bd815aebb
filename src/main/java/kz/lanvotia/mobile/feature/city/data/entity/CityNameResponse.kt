/*
 * Holds a city name under six optional keys: the capitalized keys (En, Kz, Ru) and the lowercase
 * ones (en, kz, ru) fill separate properties, and each defaults to null.
 */
package kz.lanvotia.mobile.feature.city.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CityNameResponse(

    @Json(name = "En")
    val en: String? = null,

    @Json(name = "en")
    val enLowercase: String? = null,

    @Json(name = "Kz")
    val kz: String? = null,

    @Json(name = "kz")
    val kzLowercase: String? = null,

    @Json(name = "Ru")
    val ru: String? = null,

    @Json(name = "ru")
    val ruLowercase: String? = null,

)
