package common

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The payment page's arguments (destination paymentWebView): the page's url, given as "url".
 */
data class PaymentWebViewArgs(val url: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("url", url) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentWebViewArgs {
            bundle.setClassLoader(PaymentWebViewArgs::class.java.classLoader)
            require(bundle.containsKey("url")) { "Required argument \"url\" is missing and does not have an android:defaultValue" }
            return PaymentWebViewArgs(requireNotNull(bundle.getString("url")) { "Argument \"url\" is marked as non-null but was passed a null value." })
        }
    }
}
