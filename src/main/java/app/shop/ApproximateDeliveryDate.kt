/*
 * Carries delivery and pickup dates, either possibly null, plus express and fast delivery flags
 * and an optional fast-delivery pair.
 */
package app.shop

import analytics3.NullableIntPair
import java.util.Date

data class ApproximateDeliveryDate(
    val deliveryDate: Date?,
    val pickupDate: Date?,
    val hasExpressDelivery: Boolean,
    val hasFastDelivery: Boolean,
    val fastDeliveryDate: NullableIntPair?
)
