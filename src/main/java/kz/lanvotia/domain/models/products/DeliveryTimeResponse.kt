/*
 * Holds an optional minimum and maximum day count; as a plain class it compares by identity, not
 * by value.
 */
package kz.lanvotia.domain.models.products

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeliveryTimeResponse(
    @Json(name = "min_days")
    val minDays: Int?,

    @Json(name = "max_days")
    val maxDays: Int?
) : Serializable
