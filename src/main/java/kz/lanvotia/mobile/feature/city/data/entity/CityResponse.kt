/*
 * Holds one city record as read from JSON. cityId, cityMagentoId and slug are required strings,
 * and the rest may be null.
 */
package kz.lanvotia.mobile.feature.city.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CityResponse(

    @Json(name = "city_id")
    val cityId: String,

    @Json(name = "country_id")
    val countryId: String?,

    @Json(name = "city_name")
    val cityName: CityNameResponse?,

    @Json(name = "last_update")
    val lastUpdate: String?,

    @Json(name = "city_code")
    val cityCode: String?,

    @Json(name = "city_magento_id")
    val cityMagentoId: String,

    @Json(name = "is_active")
    val isActive: Boolean?,

    @Json(name = "geo_position")
    val geoPosition: GeoPositionResponse? = null,

    @Json(name = "slug")
    val slug: String,

    val title: String?,

    @Json(name = "geoip_title")
    val geoIpTitle: String?,

)
