/*
 * Navigation action from the order details screen to the change-shipping screen, carrying the
 * order id, the change parameters and the chosen shipping option. Its arguments getter builds a
 * new Bundle on each read. For each typed argument, it picks Parcelable or Serializable storage by
 * reflection on the declared class.
 */
package orders.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.profile.orderHistory.change.model.OrderDetailsChangeDeliveryParam
import kz.lanvotia.mobile.screens.profile.orderHistory.change.model.OrderDetailsShippingUi

data class ActionOrdersDetailFragmentToChangeShippingFragment(
    val orderId: String,
    val params: OrderDetailsChangeDeliveryParam,
    val shipping: OrderDetailsShippingUi.OrderShipping,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_ordersDetailFragment_to_changeShippingFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("orderId", orderId)
            // The check runs on the declared class, not on the runtime object, so every instance
            // takes the same branch. Parcelable wins when a type implements both interfaces.
            if (Parcelable::class.java.isAssignableFrom(
                    OrderDetailsChangeDeliveryParam::class.java
                )
            ) {
                // This cast cannot fail, because the class check above proved that the declared
                // type is Parcelable.
                putParcelable("params", params as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(
                    OrderDetailsChangeDeliveryParam::class.java
                )
            ) {
                putSerializable("params", params as Serializable)
            } else {
                // This is reached only when the declared type implements neither interface, and
                // then reading arguments throws instead of returning a Bundle.
                throw UnsupportedOperationException("${OrderDetailsChangeDeliveryParam::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // Shipping follows the same rule as params, so a type that is neither Parcelable nor
            // Serializable makes the getter throw.
            if (Parcelable::class.java.isAssignableFrom(OrderDetailsShippingUi.OrderShipping::class.java)) {
                putParcelable("shipping", shipping as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OrderDetailsShippingUi.OrderShipping::class.java)) {
                putSerializable("shipping", shipping as Serializable)
            } else {
                throw UnsupportedOperationException("${OrderDetailsShippingUi.OrderShipping::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
