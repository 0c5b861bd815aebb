/*
 * Handles a decrement tap on a cart product. It either deletes the product or sends a lowered
 * count through the cart manager, then forces a cart reload.
 */
package kz.lanvotia.cart.ui

import kz.lanvotia.domain.models.product.ProductParams
import kz.lanvotia.cart.ui.CartNewViewModel

class CartNewViewModelOnClickRemove(
    private val viewModel: CartNewViewModel,
    private val productCode: String,
    private val quantity: Int,
    private val checked: Boolean
) {

    suspend fun run() {
        // Removing the last unit deletes the product; otherwise the quantity is decreased by one
        if(quantity - 1 == 0){
            viewModel.removeFromCartUseCase.cartManager.deleteProduct(
                listOf(productCode)
            )
        } else {
            // For example, quantity 3 sends 2. The current checked state is resent, so the
            // decrement keeps the item's selection.
            viewModel.removeFromCartUseCase.cartManager.updateProductCount(
                false,
                ProductParams(
                    ProductParams.Product(
                        itemId = productCode,
                        sku = null,
                        isActive = checked,
                        quantity = quantity - 1,
                    )
                )
            )
        }
        // The reload runs after both branches, and the results of the cart calls are never
        // inspected.
        viewModel.forceLoadCard()
    }
}
