/*
 * Carries a postal address for JSON as eight nullable fields that all default to null, with geo
 * nested as a GeoRequest and each key named after its property.
 */
package kz.lanvotia.cart.data.models.cartcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.maps.data.models.GeoRequest

@JsonClass(generateAdapter = true)
data class AddressRequest(
    @Json(name = "apartment")
    val apartment: String? = null,
    @Json(name = "city")
    val city: String? = null,
    @Json(name = "floor")
    val floor: String? = null,
    @Json(name = "geo")
    val geo: GeoRequest? = null,
    @Json(name = "house")
    val house: String? = null,
    @Json(name = "region")
    val region: String? = null,
    @Json(name = "street")
    val street: String? = null,
    @Json(name = "zipcode")
    val zipcode: String? = null
)
