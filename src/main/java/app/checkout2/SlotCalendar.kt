/*
 * Groups time slots by day, where each DaySlots pairs a date string with TimeSlot entries holding
 * a code and a start-stop string.
 */
package app.checkout2

import java.util.Date

class SlotCalendar(
    maxDate: Date,
    minDate: Date,
    val slots: List<DaySlots>
) {

    class DaySlots(
        val date: String,
        val slots: List<TimeSlot>
    ) {

        class TimeSlot(
            val slotCode: String,
            val slotStartStop: String
        )
    }
}
