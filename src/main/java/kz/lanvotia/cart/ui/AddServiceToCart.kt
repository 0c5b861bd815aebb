/*
 * Attaches a techno-service or installation to a cart product after starting the refresh state,
 * then logs an add_technoservice_to_cart event. The update request holds the product's id, sku,
 * active flag and quantity, plus one service entry.
 */
package kz.lanvotia.cart.ui

import mappers.toAnalyticsParams
import kz.lanvotia.domain.models.cartui.ProductCart
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.product.ProductParams

internal suspend fun CartNewViewModel.addServiceToCart(
    product: ProductCC,
    service: ProductCart.TechnoServiceAndInstallation
) {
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
    cartManager.updateProductInCart(params)
    // The event is logged after the update call returns, whatever its outcome, because the update
    // result is never inspected.
    val analyticsMap = service.analytics.toAnalyticsParams()

    analytics.logEvent(
        "add_technoservice_to_cart",
        analyticsMap
    )
}
