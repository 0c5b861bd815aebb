/*
 * Stores the trade-in widget JSON in the view model and converts the result to trade-in info, null
 * if none. It then calls addRecommendToCart with that info and the current product as a cart
 * model, null if not loaded.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.mobile.screens.productDetails.tradeinwigetdata.toTradeInInfo
import mappers.toProductCc

internal suspend fun ProductDetailsFragment.setTradeInData(json: String) {
    addRecommendToCart(
        productCc = productDetails?.let { it.toProductCc() },
        tradeInSkuInfo = productDetailsViewModel
            .setTradeInWidget(json)
            ?.toTradeInInfo(),
    )
}
