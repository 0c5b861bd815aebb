package kz.lanvotia.cart.ui

import params.AddProductParams
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.domain.models.cartui.ProductCart
import result.ApiResult

internal class AddProductToCartAction(
    private val model: CartNewViewModel,
    private val cart: ProductCart
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.startRefreshing()
        val response =  model.cartManager.addProductToCart(
            AddProductParams(
                AddProductParams.Product(
                    sku = cart.sku,
                    type = cart.cartProduct.type ?: ""
                )
            )
        )
        // stopRefreshing runs only on success; on any failure the refreshing state stays started.
        if (response is ApiResult.Success<*>) {
            val products = response.data
            model.stopRefreshing()
        }
    }
}
