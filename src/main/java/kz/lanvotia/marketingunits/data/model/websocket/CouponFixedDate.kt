/*
 * Carries nullable start and end dates as raw strings, mapped from snake_case JSON keys.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponFixedDate(
    @Json(name = "end_date")
    val endDate: String?,
    @Json(name = "start_date")
    val startDate: String?
)
