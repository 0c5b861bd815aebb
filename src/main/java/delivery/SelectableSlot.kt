/*
 * Slot time plus a mutable chosen flag; flipping the flag changes equals and hashCode.
 */
package delivery

import kz.lanvotia.mobile.screens.delivery.domain.models.SlotTime

data class SelectableSlot(
    var isChosen: Boolean,
    val slot: SlotTime,
) {
    override fun toString(): String {
        return "SlotTimeUI(isChosen=$isChosen, slot=$slot)"
    }
}
