package kz.lanvotia.cart.ui

import kz.lanvotia.base.api.SnackBarType
import cartparams.ProductParams
import result.ApiResult

public suspend fun CartNewViewModel.onClickAdd(itemId: String, quantity: Int, isActive: Boolean) {
    // Requests one more than the current quantity, e.g. 2 becomes 3.
    val productParams = ProductParams.Product(
        itemId = itemId,
        isActive = isActive,
        quantity = quantity + 1
    )
    // The update call is always made with isActive true, whatever the parameter says.
    val updateActiveProductResult = updateCartProductUseCase.cartManager.updateProduct(isActive = true, ProductParams(
        product = productParams
    )
    )
    // Refresh state is cleared after every result, so the repeat in the error branch changes
    // nothing.
    hideRefreshIndicator()
    stopRefreshing()
    if (updateActiveProductResult is ApiResult.Failure.HttpError) {
        appManager.showSnackBar(
            message = updateActiveProductResult.message,
            snackBarType = SnackBarType.ERROR,
        )
        hideRefreshIndicator()
        stopRefreshing()
    }
}
