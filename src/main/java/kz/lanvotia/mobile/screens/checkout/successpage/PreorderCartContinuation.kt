/*
 * After a preorder cart result, runs GetCartContentAndContinueAction in the fragment's lifecycle
 * scope.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.cart.Cart

    class PreorderCartContinuation(private val fragment: SuccessPageFragment) : Function2<Boolean, Cart?, Unit> {
    override fun invoke(success: Boolean, cart: Cart?) {
        // A failed result or a missing cart ends the callback without launching anything.
        if (!success || cart == null) return
        fragment.lifecycleScope.launch {
            GetCartContentAndContinueAction(fragment, cart)()
        }
    }
}
