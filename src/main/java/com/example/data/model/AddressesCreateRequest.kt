/*
 * Moshi model whose six fields are all non-null, so its generated adapter rejects JSON in which
 * any of them is null or missing.
 */
package com.example.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.maps.data.models.GeoRequest

@JsonClass(generateAdapter = true)
class AddressesCreateRequest(
  @Json(name = "apartment") val apartment: String,
  @Json(name = "city") val city: String,
  @Json(name = "floor") val floor: String,
  @Json(name = "house") val house: String,
  @Json(name = "street") val street: String,
  @Json(name = "geo") val geo: GeoRequest,
)
