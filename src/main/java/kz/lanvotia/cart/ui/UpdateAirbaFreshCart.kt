/*
 * Wires the use case's callbacks back to this view model and feeds its flow, held as a StateFlow
 * in scope, to the cart collector.
 */
package kz.lanvotia.cart.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn

internal suspend fun CartNewViewModel.updateAirbaFreshCart(scope: CoroutineScope) {

    // Collecting a StateFlow never completes, so this call suspends until scope is cancelled.
    getAirbaFreshOrdersNewUseCase(
        onClickAdd = CartNewViewModelAddFunction(this),
        onClickRemove = CartNewViewModelRemoveFunction(this),
        onWishListClick = {
            onWishlistClick(it)
        },
        onCheckListClick = CartNewViewModelCheckBoxFunction(this),
    ).stateIn(
        scope = scope,
    ).collect(
        collector = AirbaFreshCartCollector(
            model = this,
        ),
    )
}
