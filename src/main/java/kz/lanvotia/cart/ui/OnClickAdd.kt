/*
 * Adds one more of a cart item, identified by item id. It sends the quantity plus one with no sku
 * and clears the refresh state once the call returns. On an HTTP error it shows the error message
 * in a snackbar.
 */
package kz.lanvotia.cart.ui

import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.domain.models.product.ProductParams
import result.ApiResult

public suspend fun CartNewViewModel.onClickAdd(itemId: String, quantity: Int, isActive: Boolean) {
    // For example, an item shown with quantity 2 is sent with quantity 3.
    val productParams = ProductParams.Product(
        itemId = itemId,
        sku = null,
        isActive = isActive,
        quantity = quantity + 1
    )
    // The update call always counts as an increment (plus), whatever the parameter says.
    val updateActiveProductResult = updateCartProductUseCase.cartManager.updateProductCount(plus = true, ProductParams(
        product = productParams
    )
    )
    hideRefreshIndicator()
    stopRefreshing()
    if (updateActiveProductResult is ApiResult.Failure.HttpError) {
        appManager.showSnackBar(
            text = updateActiveProductResult.message,
            type = SnackBarType.ERROR,
        )
        hideRefreshIndicator()
        stopRefreshing()
    }
}
