/*
 * Adds a service to a cart product after starting the refresh state. It sends one update request
 * with the product's current item id, sku, active flag and quantity, plus a one-element service
 * list.
 */
package kz.lanvotia.cart.ui

import kz.lanvotia.domain.models.cartui.ProductCart
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.product.ProductParams

public suspend fun CartNewViewModel.addBlackServiceToCart(product: ProductCC, service: ProductCart.BlackService) {
    startRefreshing()
    val productParams = ProductParams.Product(
        itemId = product.itemId,
        sku = product.sku,
        isActive = product.isActive,
        quantity = product.quantity
    )
    val params = ProductParams(
        product = productParams,
        service = listOf(
            ProductParams.Service(
                sku = service.sku.value,
                type = service.type
            )
        )
    )
    // The request carries only this service entry.
    cartManager.updateProductInCart(params)
}
