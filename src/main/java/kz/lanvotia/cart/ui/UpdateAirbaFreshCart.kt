package kz.lanvotia.cart.ui

import app.threading.CoroutineScope
import kotlinx.coroutines.flow.stateIn

/**
 * Collects cart results for as long as the scope lives, so this call suspends until that scope is
 * cancelled.
 */
private suspend fun CartNewViewModel.updateAirbaFreshCart(scope: CoroutineScope) {

    getAirbaFreshOrdersNewUseCase(
        onClickAdd = ::onClickAdd,
        onClickRemove = ::onClickRemove,
        onWishListClick = {
            onWishlistClick(it)
        },
        onCheckListClick = ::onClickCheckBox,
    ).stateIn(
        scope = scope,
    ).collect(
        collector = AirbaFreshCartCollector(
            model = this,
        ),
    )
}
