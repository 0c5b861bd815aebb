/*
 * Collects the skus of products that are both active and available and requests a shared cart. On
 * success it emits an OpenUrl event with the returned data, and on an HTTP failure it shows an
 * error snackbar.
 */
package kz.lanvotia.cart.ui

import kz.lanvotia.base.api.SnackBarType
import result.ApiResult

internal suspend fun CartNewViewModel.createSharedCart() {
    val cartContent = cartManager.getCartContent()
    // Flags that are null count as false, and a null cart gives an empty list, which is still
    // sent.
    val skuList =
        cartContent?.products?.filter { it.isActive == true && it.isAvailable == true }
            ?.mapNotNull { it.sku }
            .orEmpty()

    val result = createSharedCartUseCase(skuList)
    if (result is ApiResult.Success) {
        wishlistResultChannel.send(CartEvent.OpenUrl(result.data))
    }
    if (result is ApiResult.Failure.HttpError) {
        appManager.showSnackBar(result.message, SnackBarType.ERROR)
    }
}
