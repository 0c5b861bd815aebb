/*
 * Rebuilds the success page arguments from a Bundle, filling in a default for each absent key so
 * that fromBundle always returns a complete instance.
 */
package app.successpage

import android.os.Bundle
import androidx.navigation.NavArgs

data class SuccessPageFragmentArgs(
    val isSuccessful: Boolean = true,
    val orderId : String? = "null"
): NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SuccessPageFragmentArgs {
            val __isSuccessful : Boolean
            // isSuccessful is checked with the bundle's class loader set first (as AppUtils.hasBundleKey does), while orderId below uses
            // containsKey directly.
            if (bundle.apply { classLoader = SuccessPageFragmentArgs::class.java.classLoader }.containsKey("isSuccessful")) {
                __isSuccessful = bundle.getBoolean("isSuccessful")
            } else {
                // An absent key falls back to true, matching the constructor default.
                __isSuccessful = true
            }
            val __orderId: String?
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getString("orderId")
            } else {
                // The default is the four-letter text "null", not a null reference; a present key
                // may still give a real null.
                __orderId = "null"
            }
            return SuccessPageFragmentArgs(__isSuccessful, __orderId)
        }
    }
}
