package delivery

import java.util.Date
import timing.DeliveryTime

/** When one product can be delivered or picked up in the city: the date range, the pickup date and the fast options it has. */
data class DeliveryDateInfo(
    val sku: String,
    val deliveryMinDate: Date?,
    val deliveryMaxDate: Date?,
    val pickupDate: Date?,
    val hasExpressDelivery: Boolean,
    val hasFastDelivery: Boolean,
    val deliveryTime: DeliveryTime?,
)
