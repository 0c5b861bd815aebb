/*
 * Holds the optional bonus amount, read from the JSON key bonus.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CalculationResponse(
    @Json(name = "bonus")
    val bonus: Double?
)
