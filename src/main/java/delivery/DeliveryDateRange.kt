/*
 * Plain delivery window; the constructor takes the latest date first, then the earliest.
 */
package delivery

import java.util.Date

class DeliveryDateRange(
    val maxDeliveryDate: Date,
    val minDeliveryDate: Date
)
