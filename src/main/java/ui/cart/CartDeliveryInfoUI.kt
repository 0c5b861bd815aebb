/*
 * Pickup and delivery details shown in the cart, with an optional callback that opens delivery.
 */
package ui.cart

import java.util.Calendar
import java.util.Date

data class CartDeliveryInfoUI(
    val pickupCount: Int = 0,
    val pickupDay: Date? = null,
    val deliveryDay: Date? = null,
    val showCase: Boolean = false,
    val deliveryPrice: Int? = null,
    val navToDelivery: (() -> Unit)? = null
) {
    /**
     * Computed once at construction, so null and 0 both give false; copy() computes it again.
     */
    val hasDeliveryPrice: Boolean = deliveryPrice != null && deliveryPrice != 0

    companion object {
        /**
         * The dates are taken when the companion first loads: pickup today, delivery one day
         * later.
         */
        val DEFAULT = CartDeliveryInfoUI(
            pickupCount = 1,
            pickupDay = Calendar.getInstance().time,
            deliveryDay = Calendar.getInstance().apply { add(Calendar.DATE, 1) }.time,
            deliveryPrice = 15000
        )
    }
}
