/*
 * Holds one store's stock row: location, hours, count, showcase flag and availability.
 */
package app.ui2

import delivery.slots.TimedEntry

data class PdpInventoryUIModel(
    val name: String,
    val address: String,
    val workHours: String,
    val quantity: Int,
    val isShowcase: Boolean,
    val availableDate: TimedEntry?,
)
