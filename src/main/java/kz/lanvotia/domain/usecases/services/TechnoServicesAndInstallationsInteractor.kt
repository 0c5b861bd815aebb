/*
 * Adds or removes a service in the cart depending on isAdd, and returns ApiResult<Unit> either
 * way. Adding logs two analytics events built from product, then updates the cart with params
 * through the delegate's cart manager. Removing reads the cart, finds the entry whose sku equals
 * productId, and deletes that entry by its cart id through the gateway's cart manager.
 */
package kz.lanvotia.domain.usecases.services

import mapper.toAnalyticsProduct
import mappers.toAnalyticsParams
import analytics.CartNewAnalytics
import cart.CartManager2
import app.cart2.CartManagerDelegate
import app.cart2.CartManagerGateway
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.models.products.ProductCC
import params.ProductParams
import result.ApiResult
import resultmapper.mapToUnit

class TechnoServicesAndInstallationsInteractor(
    private val removeFromCartUseCase: CartManagerGateway,
    private val updateProductInCartUseCase: CartManagerDelegate,
    private val cartManager: CartManager2,
    private val cartNewAnalytics: CartNewAnalytics
) {

    @Suppress("LongParameterList")
    suspend operator fun invoke(
        isAdd: Boolean,
        params: ProductParams,
        productId: String,
        product: ProductCC
    ): ApiResult<Unit> = if (isAdd) {
        val analyticsProductParams = product.toAnalyticsParams()
        val analyticsProduct = product.toAnalyticsProduct()
        // The merchant type is fixed to LANVOTIA, whatever the product is.
        cartNewAnalytics.trackCartItem(
            item = analyticsProduct,
            type = MerchantType.LANVOTIA,
        )
        cartNewAnalytics.logEvent(
            "add_technoservice_to_cart",
            analyticsProductParams
        )
        // This runs after both analytics calls, so the events are logged even when the update
        // fails, and its result is the branch's result.
        updateProductInCartUseCase.cartManager.updateProductInCart(params)
    } else {
        // Finds the cart entry of the service by product id; nothing is removed when it is not found
        var serviceId = ""
        // On a failed cart fetch serviceId stays empty, and that failure is returned without removal.
        val cartResult = cartManager.getCart(false)
        if (cartResult is ApiResult.Success) {
            serviceId = cartResult.data.products
                ?.firstOrNull { it.sku == productId }?.id ?: ""
        }
        if (cartResult !is ApiResult.Success || serviceId.isEmpty()) {
            cartResult.mapToUnit()
        } else {
            // The delete uses the entry's id, not productId, which was only compared with sku.
            removeFromCartUseCase.cartManager.deleteProduct(listOf(serviceId)).mapToUnit()
        }
    }
}
