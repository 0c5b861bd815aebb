/*
 * Loads the cart by building the state flow from the view model's click handlers and passing each
 * emission to CartStateCollector.
 */
package kz.lanvotia.cart.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

internal suspend fun CartNewViewModel.updateCart() {
    // shareIn launches its sharing coroutine in this scope, so it stops with the caller. A shared
    // flow never completes, so this call suspends until it is cancelled.
    coroutineScope {
        getOrdersNewUseCase(
            scope = viewModelScope,
            onClickSummary = { sendEvent() },
            onClickAdd = CartNewViewModelAddFunction(this@updateCart),
            onClickRemove = CartNewViewModelRemoveFunction(this@updateCart),
            onClickWishlist = ::onWishlistClick,
            onClickCheckBox = CartNewViewModelCheckBoxFunction(this@updateCart),
            onClickRemovePromotion = OnClickRemovePromotionHandler(this@updateCart),
            onDeletePromoCode = DeletePromoCodeHandler(this@updateCart),
            onAddPromoCode = AddPromoCodeHandler(this@updateCart),
        ).shareIn(
            scope = this,
            started = SharingStarted.Lazily,
            replay = 1
        ).collect(CartStateCollector(this@updateCart))
    }
}
