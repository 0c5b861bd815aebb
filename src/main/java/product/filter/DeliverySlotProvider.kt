/*
 * Contract for picking delivery slots from a list within a start–end window and building a text
 * label. Both methods receive the requested and selected slots.
 */
package product.filter

import log.model.LogResponse
import org.threeten.bp.ZonedDateTime

interface DeliverySlotProvider {
    fun findSlots(
        timeSlots: List<LogResponse>,
        slotRequested: LogResponse,
        selectedSlot: LogResponse,
        start: ZonedDateTime,
        end: ZonedDateTime
    ): MutableList<LogResponse>

    /**
     * Takes a mutable slot list, such as the one findSlots returns.
     */
    fun buildSlotLabel(
        timeSlots: MutableList<LogResponse>,
        slotRequested: LogResponse,
        selectedSlot: LogResponse,
        start: ZonedDateTime,
        end: ZonedDateTime
    ): String
}
