package kz.lanvotia.cart.ui

import analyticsmapping.toAnalyticsMap
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.models.cartui.ProductCart
import cartparams.AddProductParams
import result.ApiResult

/**
 * Adds one complementary product by SKU and type, and tracks the add only on success.
 */
public suspend fun CartNewViewModel.addComplementary(complimentary: ProductCart.ComplementaryProduct) {
    startRefreshing()
    val params = AddProductParams(
        product = AddProductParams.ProductParams(
            sku = complimentary.sku, type = complimentary.type
        )
    )
    val addProductResult = cartManager.addProduct(params)

    if (addProductResult is ApiResult.Success) {
        analytics.trackAddToCart(
            complimentary.analytics.toAnalyticsMap(), MerchantType.LANVOTIA, null
        )
    }
}
