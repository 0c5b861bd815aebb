/*
 * JSON model of one delivery time slot, also Serializable.
 */
package kz.lanvotia.domain.models.inventory

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TimeSlotsResponse(
    @Json(name = "slot_code") val slotCode: String?,
    @Json(name = "time_start") val timeStart: String?,
    @Json(name = "time_stop") val timeStop: String?,
) : Serializable {
    /**
     * Null bounds print as the text null, so a slot starting at 10:00 with no end shows as 10:00 -
     * null.
     */
    override fun toString() = "$timeStart - $timeStop"
}
