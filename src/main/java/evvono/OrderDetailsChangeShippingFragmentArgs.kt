/*
 * Reads the three required navigation arguments for the order shipping-change screen out of a
 * Bundle and packs them into an immutable args object. fromBundle checks each key in turn, orderId
 * then params then shipping, and throws at the first one that is missing or null, so a partial
 * Bundle never yields an instance.
 */
package evvono

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kz.lanvotia.mobile.screens.profile.orderHistory.change.model.OrderDetailsChangeDeliveryParam
import kz.lanvotia.mobile.screens.profile.orderHistory.change.model.OrderDetailsShippingUi.OrderShipping

/**
 * Instances built by fromBundle have all three fields present and non-null.
 */
public data class OrderDetailsChangeShippingFragmentArgs(
  public val orderId: String,
  public val params: OrderDetailsChangeDeliveryParam,
  public val shipping: OrderShipping,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OrderDetailsChangeShippingFragmentArgs {
      // Setting the class loader first lets the Bundle unparcel the app's own Parcelable classes
      // for params and shipping.
      bundle.setClassLoader(OrderDetailsChangeShippingFragmentArgs::class.java.classLoader)
      val __orderId : String?
      if (bundle.containsKey("orderId")) {
        __orderId = bundle.getString("orderId")
        if (__orderId == null) {
          throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
      }
      val __params : OrderDetailsChangeDeliveryParam?
      if (bundle.containsKey("params")) {
        // The check is on the declared class, not the stored value, so it either always passes or
        // always throws; a stored value of another type fails at the cast with ClassCastException
        // instead.
        if (Parcelable::class.java.isAssignableFrom(OrderDetailsChangeDeliveryParam::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderDetailsChangeDeliveryParam::class.java)) {
          __params = bundle.get("params") as OrderDetailsChangeDeliveryParam?
        } else {
          throw UnsupportedOperationException(OrderDetailsChangeDeliveryParam::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value is rejected just like a missing key, but with a
        // different message.
        if (__params == null) {
          throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
      }
      val __shipping : OrderShipping?
      if (bundle.containsKey("shipping")) {
        if (Parcelable::class.java.isAssignableFrom(OrderShipping::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderShipping::class.java)) {
          __shipping = bundle.get("shipping") as OrderShipping?
        } else {
          throw UnsupportedOperationException(OrderShipping::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__shipping == null) {
          throw IllegalArgumentException("Argument \"shipping\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shipping\" is missing and does not have an android:defaultValue")
      }
      return OrderDetailsChangeShippingFragmentArgs(__orderId, __params, __shipping)
    }
  }
}
