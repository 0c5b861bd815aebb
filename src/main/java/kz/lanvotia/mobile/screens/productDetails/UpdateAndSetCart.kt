package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import result.ApiResult

/**
 * Reloads the orders and, on success, marks the cart product with [productId]
 * and reports whether any cart product is marked.
 */
internal suspend fun updateAndSetCart(model: ProductDetailsViewModel, callback: (Boolean) -> Unit, productId: String) {
    val result = model.getOrdersUseCase()
    if (result is ApiResult.Success) {
        // The cart is read again after setCart, so the callback sees what the cart manager stored,
        // not the local list.
        model.cartManager.getCart().let { cartContent ->
            val products = cartContent?.products?.map { product ->
                product.copy(preorderUseTradein = product.sku == productId)
            }
            model.cartManager.setCart(model.cartManager.getCart()?.copy(products = products))
            model.cartManager.getCart()?.let {
                CartContentEntity.setCurrent(it)
                // The callback runs only when the orders load and a cart exists; otherwise it is
                // never called.
                callback(products?.find { product -> product.preorderUseTradein == true } != null)
            }
        }
    }
}
