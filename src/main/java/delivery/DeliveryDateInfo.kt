package delivery

import java.util.Date
import timing.DeliveryTime

/** When one product can be delivered in the city: the date range and the fast options it has. */
data class DeliveryDateInfo(
    val sku: String,
    val deliveryMinDate: Date?,
    val deliveryMaxDate: Date?,
    val hasExpressDelivery: Boolean,
    val hasFastDelivery: Boolean,
    val deliveryTime: DeliveryTime?,
)
