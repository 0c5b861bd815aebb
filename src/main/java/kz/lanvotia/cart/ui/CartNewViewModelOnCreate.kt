/*
 * Fetches the saved promo codes, logs the result, and publishes it into the view model's pending
 * action state.
 */
package kz.lanvotia.cart.ui

import android.util.Log
import kz.lanvotia.cart.ui.CartNewViewModel

class CartNewViewModelOnCreate(
    private val viewModel: CartNewViewModel
) {

    suspend fun run() {
        val result = viewModel.getSavedPromoCodesUseCase()
        Log.d("hello", "$result")
        viewModel.pendingActionState.value = result
    }
}
