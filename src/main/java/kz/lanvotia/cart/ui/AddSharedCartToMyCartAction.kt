/*
 * Copies every item of a shared cart into the user's own cart. Each item becomes a product request
 * that keeps its quantity, and its SKU, product id and type become empty strings when null. On
 * success the cart is loaded again by force. An HTTP error shows the response message in an error
 * snackbar.
 */
package kz.lanvotia.cart.ui

import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.domain.models.product.AddProductToCartRequest
import result.ApiResult
import sharedcart.SharedCartItem

internal class AddSharedCartToMyCartAction(
    private val model: CartNewViewModel,
    private val carts: List<SharedCartItem>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Create a new list of products to add to the cart using the AddProductToCartRequest
        val cartItems = carts.map { cartItem ->
            val cartItemProduct = cartItem.product
            AddProductToCartRequest.ProductRequest(
                quantity = cartItem.quantity,
                sku = cartItemProduct.sku ?: "",
                productId = cartItemProduct.productId ?: "",
                type = cartItemProduct.type ?: ""
            )
        }

        // All items go to the cart repository's addProducts in one call, in the same order as the
        // shared cart.
        val response = model.addCartProductUseCase.cartRepository.addProducts(cartItems)
        if (response is ApiResult.Success) {
            val result = response.data
            model.forceLoadCard()
        }

        if (response is ApiResult.Failure.HttpError) {
            model.appManager.showSnackBar(
                text = response.message,
                type = SnackBarType.ERROR
            )
        }
    }
}
