/*
 * Holds an optional Double read from the JSON key "rate".
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RateResponse(
    @Json(name = "rate") val rate: Double?,
)
