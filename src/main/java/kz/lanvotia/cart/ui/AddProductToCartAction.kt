/*
 * Adds one cart product to the cart by its SKU through the view model's cart manager and starts
 * the view model's refresh first. A successful response stops refreshing, and a failure shows its
 * parsed error in an error snackbar.
 */
package kz.lanvotia.cart.ui

import params.AddProductParams
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.domain.models.cartui.ProductCart
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import result.ApiResult

internal class AddProductToCartAction(
    private val model: CartNewViewModel,
    private val cart: ProductCart
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.startRefreshing()
        // Only the SKU and the product type are sent. The type falls back to an empty string when
        // the cart product has none.
        val response =  model.cartManager.addProductToCart(
            AddProductParams(
                AddProductParams.Product(
                    sku = cart.sku,
                    type = cart.cartProduct.type ?: ""
                )
            )
        )
        if (response is ApiResult.Success<*>) {
            val products = response.data
            model.stopRefreshing()
        }
        // A failure shows its message and ends the refresh too.
        if (response is ApiResult.Failure) {
            model.appManager.showSnackBar(response.parseErrorMessage(), SnackBarType.ERROR)
            model.stopRefreshing()
        }
    }
}
