/*
 * Reschedule info for an order: an optional count and an optional flag saying whether a change is
 * available.
 */
package kz.lanvotia.mobile.data.model.change

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderDetailsRescheduleResponse(
    @Json(name = "count")
    val count: Int?,

    @Json(name = "is_change_available")
    val isChangeAvailable: Boolean?
)
