/*
 * Loads a cart from share text. On success it replaces the cart products state and sends
 * ShowSharedCart. On an HTTP error it shows an error snackbar. Any other result does nothing here.
 */
package kz.lanvotia.cart.ui

import kz.lanvotia.base.api.SnackBarType
import result.ApiResult

internal suspend fun CartNewViewModel.runShowShareCart(shareText: String) {
    val result = getSharedCartUseCase(shareText)
    if(result is ApiResult.Success){
        cartProductsState.value = result.value
        wishlistResultChannel.send(CartEvent.ShowSharedCart)
    }
    if(result is ApiResult.Failure.HttpError){
        appManager.showSnackBar(result.message, SnackBarType.ERROR)
    }
}
