/*
 * Describes a pickup point as Moshi reads it; name alone has no default, so callers and the
 * defaults constructor must always supply it, though it may be null.
 */
package kz.lanvotia.domain.models.cartcontent

import java.io.Serializable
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
    val name: String?,

    @Json(name = "type")
    val type: String? = null
) : Serializable
