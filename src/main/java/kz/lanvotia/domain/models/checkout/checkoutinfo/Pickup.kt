/*
 * Describes a pickup point by address, name, city, city id and guid, each a nullable string
 * defaulting to null when its JSON key is missing.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pickup(
    @Json(name = "address")
    val address: String? = null,
    @Json(name = "city")
    val city: String? = null,
    @Json(name = "city_id")
    val cityId: String? = null,
    @Json(name = "guid")
    val guid: String? = null,
    @Json(name = "name")
    val name: String? = null
)
