/*
 * Describes the navigation action from the cart broker screen to the payment web view, carrying
 * one url that travels as the "url" string argument.
 */
package broker.cart.nav

import android.os.Bundle
import kz.lanvotia.mobile.R
import androidx.navigation.NavDirections

class ActionCartBrokerFragmentToPaymentWebView(
    val url: String
) : NavDirections {
    override val actionId: Int = R.id.action_cartBrokerFragment_to_payment_web_view

    /**
     * A new Bundle is built on each read, so changing a returned Bundle does not affect later
     * reads.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", this.url)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionCartBrokerFragmentToPaymentWebView) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionCartBrokerFragmentToPaymentWebView(url=$url)"
    }
}
