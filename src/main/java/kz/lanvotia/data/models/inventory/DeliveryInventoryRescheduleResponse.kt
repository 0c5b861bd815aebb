package kz.lanvotia.data.models.inventory

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both dates and the slot list are nullable, so an absent key yields null rather than an error.
 */
@JsonClass(generateAdapter = true)
class DeliveryInventoryRescheduleResponse(
    @Json(name = "max_date") val maxDate: Date?,
    @Json(name = "min_date") val midDate: Date?,
    @Json(name = "slots") val slots: List<DatesResponse>?,
) {
    /**
     * Rescheduling date and time
     * @param date: the date on which the schedule is made
     * @param slots: time slots to which it is allowed to change delivery
     * */
    @JsonClass(generateAdapter = true)
    class DatesResponse(
        @Json(name = "date") val date: String?,
        @Json(name = "slots") val slots: List<SlotResponse?>?,
    ) {
        /**
         * @param slotCode: code of the time window
         * @param timeStart: display start of the time slot
         * @param timeStop: display end of the time slot
         * */
        @JsonClass(generateAdapter = true)
        class SlotResponse(
            @Json(name = "slot_code") val slotCode: String?,
            @Json(name = "time_start") val timeStart: String?,
            @Json(name = "time_stop") val timeStop: String?,
        )
    }
}
