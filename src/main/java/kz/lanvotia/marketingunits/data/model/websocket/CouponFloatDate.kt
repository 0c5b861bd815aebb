/*
 * Holds nullable Int values for duration and startAfter; startAfter maps to the JSON key
 * start_after.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponFloatDate(
    val duration: Int?,
    @Json(name = "start_after")
    val startAfter: Int?,
)
