/*
 * Turns a recommendation response into the UI model for the recommendation block shown for an
 * out-of-stock product. The suspend entry function handles a missing response and an empty result
 * itself. It hands each item to the list mapper. That mapper marks items whose id is in the given
 * cart and wish-list id sets, and it builds both the card fields and a details payload for each
 * item.
 */
package app.mapping

import app.product.color.toColor
import app.recommendation.getProductType
import app.recommendation.getRecommendedStickers
import app.recommendation.hasGift
import app.recommendation2.OutOfStockRecommendedProductListUI
import app.recommendation2.RecommendedProductUI
import app.recommendation2.mapToStickers
import app.util.toIntOrZero

import kotlinx.collections.immutable.toImmutableList

import kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI
import kz.lanvotia.cart.recommendation.ui.parseMerchantProduct
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.model.recommendationREES46.Recommend
import kz.lanvotia.mobile.model.recommendationREES46.RecommendResult
import kz.lanvotia.mobile.pixeldesignsystem.distinctByText

import network.StringResources

import result.Result2

import search.SearchState

import valuetypes.Sku

internal suspend fun RecommendResult?.toRecommendedProductsResult(
    cartProductList: Set<String>,
    wishList: Set<String>,
    languageResources: StringResources
): Result2<OutOfStockRecommendedProductListUI> {
    // A null response means nothing has been loaded, so the result stays Idle rather than becoming
    // Success.
    if (this == null) return Result2.Idle()

    val recommendedProductList: List<RecommendedProductUI> = recommends.toRecommendedProducts(
        cartProductList = cartProductList,
        wishList = wishList
    )

    // When no item is left (recommends was null or empty), the result is still Success. It is
    // titled with the localized not-available string, or an empty string if the lookup gives null,
    // and holds the shared empty product list. The response's own title is ignored in this case.
    if (recommendedProductList.isEmpty()) {
        return Result2.Success(
            OutOfStockRecommendedProductListUI(
                title = languageResources.getString(R.string.not_available).orEmpty(),
                products = SearchState.EMPTY_PRODUCT_LIST
            )
        )
    }

    val recommendedProductListUI = recommendedProductList.toImmutableList()
    // Otherwise the response title is used as it is, with the mapped products.
    return Result2.Success(
        OutOfStockRecommendedProductListUI(
            title = this.title,
            products = recommendedProductListUI
        )
    )
}

internal fun List<Recommend>?.toRecommendedProducts(
    cartProductList: Set<String>, wishList: Set<String>
): List<RecommendedProductUI> {
    // Order and count follow the input: there is one UI item per Recommend, with no filtering or
    // deduplication.
    if (this == null) return emptyList()

    return map { recommendedProduct: Recommend ->
        val imageUrls = listOfNotNull(recommendedProduct.imageUrl).toImmutableList()
        // The price is converted to Int for display. The raw price strings are kept unchanged in
        // the details payload below, and a null oldPrice becomes an empty string there.
        val priceUI = RecommendedProductUI.Price(
            price = recommendedProduct.price.toInt(),
            oldPrice = recommendedProduct.oldPrice?.toInt(),
        )
        // The same id drives the wish-list flag, the cart flag (both exact string membership
        // checks) and the Sku.
        val productId = recommendedProduct.id
        val priceText = recommendedProduct.price
        val oldPriceText = recommendedProduct.oldPrice.orEmpty()
        // averageRating divides the integer rating by 20.0, so a rating of 90 gives 4.5. Stickers
        // are mapped and then deduplicated by their text.
        RecommendedProductUI(
            title = recommendedProduct.name,
            imageUrls = imageUrls,
            price = priceUI,
            isInWishList = productId in wishList,
            isInCart = productId in cartProductList,
            hasGift = recommendedProduct.hasGift(),
            rating = RecommendedProductUI.Rating(
                averageRating = recommendedProduct.rating.toIntOrZero() / 20.0,
                count = recommendedProduct.reviews.toIntOrZero(),
            ),
            stickers = recommendedProduct.getRecommendedStickers().mapToStickers().distinctByText().toImmutableList(),
            product = RecommendedProductDetailsUI(
                type = recommendedProduct.params.getProductType(),
                merchant = parseMerchantProduct(recommendedProduct.params),
                image = recommendedProduct.imageUrl,
                isAccessory = recommendedProduct.isAccessory,
                reesBlockId = recommendedProduct.blockId,
                sku = Sku(recommendedProduct.id),
                title = recommendedProduct.name,
                priceUsd = recommendedProduct.priceUsd,
                price = priceText,
                oldPrice = oldPriceText,
                color = recommendedProduct.toColor().let { color ->
                    RecommendedProductDetailsUI.Color(color.code, color.title, color.colorType, color.hex)
                },
                categories = recommendedProduct.categoryIds?.toImmutableList(),
                brand = recommendedProduct.brand.toBrand(),
            )
        )
    }
}

/**
 * The raw brand string fills both code and title; a null brand still yields a Brand, with both
 * fields empty.
 */
private fun String?.toBrand(): RecommendedProductDetailsUI.Brand {
    return RecommendedProductDetailsUI.Brand(
        code = this.orEmpty(),
        title = this.orEmpty()
    )
}
