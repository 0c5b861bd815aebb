/*
 * Builds the handler for lowering an item's quantity on the product page. A positive count sends a
 * decrement to the cart; otherwise the product goes to the cart through addProductToCart.
 */
package kz.lanvotia.mobile.screens.productDetails

import extensions.toIntOrZero
import kz.lanvotia.domain.models.productdetails.ProductDetails
import kz.lanvotia.mobile.screens.cart.BasketOperation
import mappers.ProductCcMapper

fun ProductDetailsFragment.AirbaFreshQuantityChangeAction(): (ProductDetails, Int) -> Unit {
    return { productDetails, count ->
        if (count > 0) {
            val productCc = ProductCcMapper.toProductCc(productDetails)
            // The quantity sent is one less than count after toIntOrZero, so a count of 3 goes out
            // as 2. A failed mapping still sends the change, with empty identifiers and a null
            // product.
            mainActivityViewModel
                .cartActions
                .changeCartItem(
                    productCc?.sku.orEmpty(),
                    productCc?.itemId.orEmpty(),
                    productCc?.type.orEmpty(),
                    null,
                    (count).toIntOrZero().dec(),
                    emptyList<Any>(),
                    productCc,
                    BasketOperation.DECREMENT
                )
        } else {
            // At count 0 or below no decrement is sent; the mapped product goes through
            // addProductToCart instead.
            val productCc = ProductCcMapper.toProductCc(productDetails)
            val cartActions = mainActivityViewModel.cartActions
            val itemId = productCc?.itemId.orEmpty()
            val sku = productCc?.sku.orEmpty()
            // Only a successfully mapped product is passed on to the cart
            if (productCc != null) {
                cartActions.addProductToCart(itemId, sku, productCc)
            }
        }
    }
}
