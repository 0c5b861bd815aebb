/*
 * Completion callback that loads cart content in a coroutine when the result is true and a cart is
 * present.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.cart.Cart

internal class FavoritesFragmentPreorderCase13(private val fragment: FavoritesFragment): Function2<Boolean, Cart?, Unit> {
    override fun invoke(result: Boolean, cart: Cart?) {
        // A false result or a null cart skips the reload.
        if (result && cart != null) {
            // The launched work is cancelled if the fragment's lifecycle is destroyed.
            fragment.lifecycleScope.launch {
                fragment.getCartContentAndContinue(cart)
            }
        }
    }
}
