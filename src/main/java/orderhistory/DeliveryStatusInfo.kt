package orderhistory

import androidx.annotation.ColorRes

/** An order's status as the list shows it: its title, colour, the status code and its date. */
data class DeliveryStatusInfo(
    val title: String?,
    @ColorRes val colorId: Int,
    val value: String,
    val description: String,
)
