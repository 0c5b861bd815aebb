/*
 * Pairs one delivery date with its selectable time slots and whether that date is chosen.
 */
package delivery

import java.util.Date

data class DeliveryDateSlots(
    val date: Date,
    val slots: List<SelectableSlot>,
    val isChosen: Boolean,
) {
    override fun toString(): String {
        return "ShippingGroupSplitDeliveryDates(date=$date, slots=$slots, isChosen=$isChosen)"
    }
}
