/*
 * Holds one compensation entry: a nullable integer amount and a day range kept as raw strings.
 */
package kz.lanvotia.data.models.technoservice

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CompensationResponse(
    @Json(name = "amount") val amount: Int?,
    @Json(name = "from_day") val fromDay: String?,
    @Json(name = "until_day") val untilDay: String?
)
