/*
 * Carries everything an add-to-cart button needs: product identity, merchant and analytics data,
 * the preorder, in-cart, availability and login flags, and search and trade-in attribution.
 * Callers outside search or trade-in flows can use the secondary constructor, which fills those
 * extra fields with defaults. Equality and copy, as a data class, cover all nineteen fields.
 */
package app.addtocart

import kotlinx.collections.immutable.ImmutableList
import kz.lanvotia.domain.models.products.MerchantProduct
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.products.TradeInInfo
import kz.lanvotia.mobile.analytics.Screen

data class AddToCartButtonUIModel(
    val sku: String,
    val brand: String,
    val categories: List<String>,
    val type: String,
    val merchant: MerchantProduct?,
    val reesBlockId: String,
    val productAnalytics: ProductCC?,
    val isPreorder: Boolean,
    val isInCart: Boolean,
    val isAvailable: Boolean,
    val shouldLogin: Boolean,
    val searchQueryId: String?,
    val searchListIndex: Int?,
    val searchEvent: String?,
    val source: String?,
    val tradeIn: Boolean,
    val tradeInInfo: TradeInInfo?,
    val screenSource: Screen?,
    val attributionId: String?
) {
    /**
     * Categories arrive as an ImmutableList, which is a List, so they pass straight through.
     * searchQueryId, searchListIndex, searchEvent, tradeInInfo and attributionId become null,
     * tradeIn becomes false, and screenSource defaults to null.
     */
    constructor(
        sku: String,
        brand: String,
        categories: ImmutableList<String>,
        type: String,
        merchant: MerchantProduct?,
        reesBlockId: String,
        productAnalytics: ProductCC?,
        isPreorder: Boolean,
        isInCart: Boolean,
        isAvailable: Boolean,
        shouldLogin: Boolean,
        source: String?,
        screenSource: Screen? = null,
    ) : this(
        sku = sku,
        brand = brand,
        categories = categories,
        type = type,
        merchant = merchant,
        reesBlockId = reesBlockId,
        productAnalytics = productAnalytics,
        isPreorder = isPreorder,
        isInCart = isInCart,
        isAvailable = isAvailable,
        shouldLogin = shouldLogin,
        searchQueryId = null,
        searchListIndex = null,
        searchEvent = null,
        source = source,
        tradeIn = false,
        tradeInInfo = null,
        screenSource = screenSource,
        attributionId = null
    )
}
