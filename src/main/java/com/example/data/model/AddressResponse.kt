/*
 * Moshi model for an address; every field is nullable, so a key that is absent or null in the JSON
 * becomes null instead of failing the parse.
 */
package com.example.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.maps.data.models.GeoResponse

@JsonClass(generateAdapter = true)
class AddressResponse(
    @Json(name = "id") val id: String?,
    @Json(name = "apartment") val apartment: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "floor") val floor: String?,
    @Json(name = "house") val house: String?,
    @Json(name = "street") val street: String?,
    @Json(name = "geo") val geo: GeoResponse?,
    @Json(name = "isDefault") val isDefault: Boolean?,
)
