/*
 * Request body for editing an address: an id, apartment, city, floor, house and street strings,
 * and a GeoRequest, each under the matching JSON name.
 */
package com.example.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.maps.data.models.GeoRequest

@JsonClass(generateAdapter = true)
class AddressesEditRequest(
    @Json(name = "id") val id: String,
    @Json(name = "apartment") val apartment :String,
    @Json(name = "city") val city: String,
    @Json(name = "floor") val floor: String,
    @Json(name = "house") val house: String,
    @Json(name = "street")val street: String,
    @Json(name = "geo")val geo: GeoRequest
)
