/*
 * Holds one delivery date string with its list of time slots, and derives a day number from that
 * date; it is Serializable so it can be passed as a whole.
 */
package kz.lanvotia.mobile.screens.delivery.domain.models

import java.io.Serializable
import kz.lanvotia.ui.utils.extensions.dayOfMonth
import kz.lanvotia.ui.utils.extensions.monthIndex
import kz.lanvotia.ui.utils.extensions.parseIsoDate

data class AvailableSlotsByDays(val date: String, val slots: List<SlotTime>) : Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps earlier serialized forms readable while the fields stay
         * compatible.
         */
        private const val serialVersionUID = 1L
    }

    /**
     * Null when parseIsoDate returns null for the date string.
     */
    val dayOfMonth = date.parseIsoDate()
        ?.dayOfMonth()
            val dayOfWeek= date.parseIsoDate()
        ?.dayOfMonth()

    
}
