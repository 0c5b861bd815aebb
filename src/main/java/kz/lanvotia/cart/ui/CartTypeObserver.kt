package kz.lanvotia.cart.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class CartTypeObserver(private val model: CartNewViewModel) {
    suspend operator fun invoke(cartType: CartNewViewModel.CartType) {
        when (cartType) {
            CartNewViewModel.CartType.Lanvotia -> {
                model.isRefreshingState.value = true
                model.cartManager.syncCart()
            }
            CartNewViewModel.CartType.Airba_Fresh -> {
                model.isRefreshingState.value = true
                // Cancelling the previous job first means only one cart refresh runs at a time; a
                // stale update cannot overwrite a newer one.
                model.refreshJob.cancel(null)
                model.refreshJob = model.viewModelScope.launch { model.updateAirbaFreshCart(this) }
                // Airba Fresh returns here so the Lanvotia updateCart job below is never started
                // for it.
                return
            }
            else -> return
        }
        // Reached only for Lanvotia, after loadCart has been requested.
        model.refreshJob.cancel(null)
        model.refreshJob = model.viewModelScope.launch { model.updateCart() }
    }
}
