/*
 * Mirrors AddressRequest field for field for JSON, with the same eight nullable, null-defaulted
 * properties, except that geo is a GeoResponse.
 */
package kz.lanvotia.cart.data.models.cartcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.maps.data.models.GeoResponse

/**
 * Moshi codegen builds AddressResponseJsonAdapter from this declaration, so property changes must
 * be reflected there.
 */
@JsonClass(generateAdapter = true)
data class AddressResponse(
    @Json(name = "apartment")
    val apartment: String? = null,
    @Json(name = "city")
    val city: String? = null,
    @Json(name = "floor")
    val floor: String? = null,
    @Json(name = "geo")
    val geo: GeoResponse? = null,
    @Json(name = "house")
    val house: String? = null,
    @Json(name = "region")
    val region: String? = null,
    @Json(name = "street")
    val street: String? = null,
    @Json(name = "zipcode")
    val zipcode: String? = null
)
