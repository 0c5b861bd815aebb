/*
 * JSON model of one day's delivery slots: a date string and its nullable slot list.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SlotsResponse(
    @Json(name = "date") val date: String?,
    @Json(name = "slots") val timeSlots: List<TimeSlotsResponse>?
)
