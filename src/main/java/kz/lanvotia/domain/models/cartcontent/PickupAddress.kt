/*
 * Pairs a city id with a pickup point id; both are required constructor arguments but may be null.
 */
package kz.lanvotia.domain.models.cartcontent

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickupAddress(
    @Json(name = "city_id")
    val cityId: String?,

    @Json(name = "point_id")
    val pointId: String?
) : Serializable
