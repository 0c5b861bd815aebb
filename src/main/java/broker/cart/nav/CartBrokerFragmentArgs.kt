/*
 * Rebuilds the cart broker screen's arguments from a Bundle, which must hold a non-null
 * PaymentType under "payment_type". Equality, hashing and the text form all rest on that single
 * field.
 */
package broker.cart.nav

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import kz.lanvotia.mobile.broker.screens.PaymentType
import androidx.navigation.NavArgs

class CartBrokerFragmentArgs(
    val paymentType: PaymentType
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartBrokerFragmentArgs) return false
        if (paymentType != other.paymentType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = paymentType.hashCode()
        return result
    }

    override fun toString(): String {
        return "CartBrokerFragmentArgs(paymentType=$paymentType)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CartBrokerFragmentArgs {
            // The class loader is set before any read so the stored PaymentType can be restored
            // from the Bundle.
            bundle.setClassLoader(CartBrokerFragmentArgs::class.java.classLoader)
            val __paymentType : PaymentType?
            if (bundle.containsKey("payment_type")) {
                // Enums are Serializable, so an enum PaymentType passes this check; a type that is
                // neither Parcelable nor Serializable makes the call throw
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
                    __paymentType = bundle.get("payment_type") as PaymentType?
                } else {
                    throw UnsupportedOperationException(PaymentType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__paymentType == null) {
                    throw IllegalArgumentException("Argument \"payment_type\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key and a stored null both end in IllegalArgumentException, so a call
                // that returns always carries a real PaymentType.
                throw IllegalArgumentException("Required argument \"payment_type\" is missing and does not have an android:defaultValue")
            }
            return CartBrokerFragmentArgs(__paymentType)
        }
    }
}
