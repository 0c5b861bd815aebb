/*
 * Removes the applied promo code: refreshing starts synchronously, then the view model's
 * deletePromoCode runs in its coroutine scope.
 */
package kz.lanvotia.cart.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class DeletePromoCodeHandler(
    private val model: CartNewViewModel,
) : () -> Unit {

    override fun invoke() {
        model.startRefreshing()

        model.viewModelScope.launch {
            model.deletePromoCode()
        }
    }
}
