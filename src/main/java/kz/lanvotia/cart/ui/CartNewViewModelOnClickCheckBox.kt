package kz.lanvotia.cart.ui

import result.ApiResult
import kz.lanvotia.domain.models.product.ProductParams
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.cart.ui.CartNewViewModel
import kz.lanvotia.ui.utils.extensions.parseErrorMessage

class CartNewViewModelOnClickCheckBox(
    private val viewModel: CartNewViewModel,
    private val productCode: String,
    private val quantity: Int,
    private val checked: Boolean
) {

    /**
     * Sends only the new selection state for one product. A failure shows its message and ends
     * the refresh state, but the cart is not reloaded here.
     */
    suspend fun run() {
        val selectProductResult = viewModel.selectProductInCartUseCase.cartManager.updateProductCount(
            null,
            ProductParams(
                ProductParams.Product(
                    itemId = productCode,
                    sku = null,
                    isActive = checked,
                    quantity = quantity,
                )
            )
        )

        // Every failure shows its message and ends the refresh indicator.
        if (selectProductResult is ApiResult.Failure.HttpError) {
            viewModel.appManager.showSnackBar(selectProductResult.message, SnackBarType.ERROR)
            viewModel.hideRefreshIndicator()
            viewModel.stopRefreshing()
        } else if (selectProductResult is ApiResult.Failure) {
            viewModel.appManager.showSnackBar(selectProductResult.parseErrorMessage(), SnackBarType.ERROR)
            viewModel.hideRefreshIndicator()
            viewModel.stopRefreshing()
        }
    }

}
