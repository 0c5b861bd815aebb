/*
 * Navigation arguments for the order details screen, with a default used for any key that is
 * absent from the Bundle.
 */
package orders.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrdersDetailsFragmentArgs(
    val orderId: String? = null,
    val openSuccessPage: Boolean = false,
    val openWebView: Boolean = false,
    val isSuccessful: Boolean = true
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrdersDetailsFragmentArgs {
            // The class loader is set before reading so the Bundle unmarshals with this class's
            // loader.
            bundle.classLoader = OrdersDetailsFragmentArgs::class.java.classLoader
            // Each key is checked for presence, so a missing key yields the declared default. For
            // example, an empty Bundle gives orderId null, openSuccessPage false, openWebView
            // false and isSuccessful true.
            return OrdersDetailsFragmentArgs(
                if (bundle.containsKey("orderId")) bundle.getString(
                    "orderId"
                ) else null,
                if (bundle.containsKey("openSuccessPage")) bundle.getBoolean("openSuccessPage") else false,
                if (bundle.containsKey("openWebView")) bundle.getBoolean("openWebView") else false,
                if (bundle.containsKey("isSuccessful")) bundle.getBoolean("isSuccessful") else true
            )
        }
    }
}
