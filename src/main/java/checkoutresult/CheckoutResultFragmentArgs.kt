package checkoutresult

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The order result page's arguments (destination checkoutOrderResultFragment): the order's id as
 * "orderId", blank when not given (the page then takes the current cart's new order).
 */
data class CheckoutResultFragmentArgs(val orderId: String = "") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutResultFragmentArgs {
            bundle.classLoader = CheckoutResultFragmentArgs::class.java.classLoader
            return CheckoutResultFragmentArgs(bundle.getString("orderId").orEmpty())
        }
    }
}
