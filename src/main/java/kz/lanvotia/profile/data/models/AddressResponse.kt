/*
 * Holds one address as returned in JSON, with city, street, house, floor, apartment, a GeoResponse
 * point and a private-house flag. Only id and isDefault have defaults; every other parameter must
 * be passed, even if null.
 */
package kz.lanvotia.profile.data.models

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.maps.data.models.GeoResponse

@JsonClass(generateAdapter = true)
data class AddressResponse(
    @Json(name = "id") val id: String? = null,
    @Json(name = "isDefault") val isDefault: Boolean? = null,
    @Json(name = "city") val city: String?,
    @Json(name = "street") val street: String?,
    @Json(name = "house") val house: String?,
    @Json(name = "floor") val floor: String?,
    @Json(name = "apartment") val apartment: String?,
    @Json(name = "geo") val geo: GeoResponse?,
    @Json(name = "is_private_house") val isPrivateHouse: Boolean?,
) : Serializable {
    companion object {
        /**
         * Fixed serialization version, so Java serialization does not derive one from the class
         * shape.
         */
        private const val serialVersionUID = 1L
    }
}
