/*
 * Applies a promo code: refreshing starts synchronously, then AddPromoCodeAction runs in the view
 * model's coroutine scope.
 */
package kz.lanvotia.cart.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class AddPromoCodeHandler(
    private val model: CartNewViewModel,
) : (String) -> Unit {

    override fun invoke(promoCode: String) {
        model.startRefreshing()

        model.viewModelScope.launch {
            AddPromoCodeAction(model, promoCode)(this)
        }
    }
}
