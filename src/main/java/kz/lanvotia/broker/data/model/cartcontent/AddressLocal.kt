/*
 * Holds an address as eight optional JSON fields, each defaulting to null, which
 * AddressLocalJsonAdapter reads and writes by key.
 */
package kz.lanvotia.broker.data.model.cartcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because every property has a default, an object with any subset of these keys, even none, still
 * yields an instance.
 */
@JsonClass(generateAdapter = true)
data class AddressLocal(
    @Json(name = "apartment") val apartment: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "floor") val floor: String? = null,
    @Json(name = "geo") val geo: GeoLocal? = null,
    @Json(name = "house") val house: String? = null,
    @Json(name = "region") val region: String? = null,
    @Json(name = "street") val street: String? = null,
    @Json(name = "zipcode") val zipcode: String? = null
)
