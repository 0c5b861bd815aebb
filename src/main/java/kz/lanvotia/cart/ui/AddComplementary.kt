/*
 * Adds a complementary product to the cart by its sku and type after starting the refresh state,
 * then records an analytics cart-item event under the LANVOTIA merchant type.
 */
package kz.lanvotia.cart.ui

import mapper.toAnalyticsItem
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.models.cartui.ProductCart
import params.AddProductParams
import result.ApiResult

public suspend fun CartNewViewModel.addComplementary(complimentary: ProductCart.Complementary) {
    startRefreshing()
    val params = AddProductParams(
        product = AddProductParams.Product(
            sku = complimentary.sku.value, type = complimentary.type
        )
    )
    val addProductResult = cartManager.addProductToCart(params)

    // Tracking depends on the Success result, so a failed add records no analytics.
    if (addProductResult is ApiResult.Success<*>) {
        analytics.trackCartItem(
            complimentary.analytics.toAnalyticsItem(), MerchantType.LANVOTIA
        )
    }
}
