/*
 * Holds the one-page checkout navigation arguments and rebuilds them from a Bundle, using defaults
 * for any absent keys.
 */
package app.checkout.onepage

import android.os.Bundle
import androidx.navigation.NavArgs

data class OnePageCheckoutFragmentArgs(
    val tradeIn: Boolean = false,
    val storeId: String? = null,
    val merchantCode: String? = null,
    val source: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnePageCheckoutFragmentArgs {
            bundle.setClassLoader(OnePageCheckoutFragmentArgs::class.java.classLoader)
            val tradeIn =
                if (bundle.containsKey("tradeIn")) {
                bundle.getBoolean("tradeIn")
                } else false

            // merchantCode is read from the key merchant_code, and the other fields from keys that
            // match their names. A missing key gives null, or false for tradeIn.
            return OnePageCheckoutFragmentArgs(
                storeId = if (bundle.containsKey("storeId") ?: false) bundle.getString("storeId") else null,
                merchantCode = if (bundle.containsKey("merchant_code") ?: false) bundle.getString("merchant_code") else null,
                source = if (bundle.containsKey("source") ?: false) bundle.getString("source") else null,
                tradeIn =  tradeIn,
            )
        }
    }
}
