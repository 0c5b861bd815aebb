/*
 * Describes navigation along the global action to the checkout order result screen, carrying one
 * order id. Equality and hash code both use only orderId, so instances with the same id compare
 * equal.
 */
package app.di4

import android.os.Bundle

import kz.lanvotia.mobile.R

import androidx.navigation.NavDirections

class CheckoutOrderResultAction(
    val orderId: kotlin.String = ""
) : NavDirections {
    override val actionId: Int = R.id.action_global_checkoutOrderResultFragment

    /**
     * A new Bundle is built on every read, holding the id under the key "orderId".
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("orderId", this.orderId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CheckoutOrderResultAction) {
            return false
        }
        return orderId == other.orderId
    }

    override fun hashCode(): Int = orderId.hashCode()

    override fun toString(): String = "ActionGlobalCheckoutOrderResultFragment(orderId=" + orderId + ")"
}
