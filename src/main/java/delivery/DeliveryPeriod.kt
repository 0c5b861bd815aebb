/*
 * Numbered delivery window; the constructor takes the earliest date first, then the latest.
 */
package delivery

import java.util.Date

class DeliveryPeriod(
    val id: Int,
    val minDeliveryDate: Date,
    val maxDeliveryDate: Date
)
