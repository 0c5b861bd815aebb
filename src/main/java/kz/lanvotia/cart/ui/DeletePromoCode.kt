/*
 * On success, reloads the cart through forceLoadCard. On any failure, clears the refresh indicator
 * and the refreshing state.
 */
package kz.lanvotia.cart.ui

import result.ApiResult

public suspend fun CartNewViewModel.deletePromoCode() {
    val result = deletePromoCodeUseCase()
    if (result is ApiResult.Success) {
        forceLoadCard()
    }
    if (result is ApiResult.Failure) {
        hideRefreshIndicator()
        stopRefreshing()
    }
}
