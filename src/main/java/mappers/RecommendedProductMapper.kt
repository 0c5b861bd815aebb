package mappers

import app.product.color.toColor
import app.recommendation.getProductType
import app.recommendation.getRecommendedStickers
import app.recommendation.hasGift
import app.recommendation2.OutOfStockRecommendedProductListUI
import app.recommendation2.RecommendedProductUI
import app.recommendation2.mapToStickers
import kotlinx.collections.immutable.toImmutableList
import kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI
import kz.lanvotia.domain.models.products.MerchantProduct
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.model.recommendationREES46.RecommendResult
import kz.lanvotia.mobile.pixeldesignsystem.distinctByText
import network.StringResources
import result.Result2
import valuetypes.Sku

/**
 * A recommendation block (the engine's RecommendResult) as the main page's Airba cards: each product's
 * prices, image, rating out of 5 (the engine rates out of 100), stickers, gift and its details; the
 * wish-list and cart flags test the product's id against the given sets. A block without products
 * carries the not-available title and no products.
 */
object RecommendedProductMapper {

    suspend fun map(
        result: RecommendResult,
        wishList: Set<String>,
        cart: Set<String>,
        languageResources: StringResources
    ): Result2<OutOfStockRecommendedProductListUI> {
        val products = result.recommends.orEmpty().map { product ->
            val merchant = product.params?.firstOrNull { it.key == "merchant" }?.values?.firstOrNull().orEmpty()
            RecommendedProductUI(
                title = product.name,
                imageUrls = listOfNotNull(product.imageUrl).toImmutableList(),
                price = RecommendedProductUI.Price(product.price.toDouble().toInt(), product.oldPrice?.toDoubleOrNull()?.toInt()),
                isInWishList = product.id in wishList,
                isInCart = product.id in cart,
                hasGift = product.hasGift(),
                rating = RecommendedProductUI.Rating((product.rating ?: 0) / 20.0, product.reviews ?: 0),
                stickers = product.getRecommendedStickers().mapToStickers().distinctByText().toImmutableList(),
                product = RecommendedProductDetailsUI(
                    sku = Sku(product.id),
                    type = product.params.getProductType(),
                    color = product.toColor().let { RecommendedProductDetailsUI.Color(it.code, it.title, it.colorType, it.hex) },
                    brand = RecommendedProductDetailsUI.Brand(title = product.brand, code = product.brand),
                    title = product.name,
                    price = product.price,
                    oldPrice = product.oldPrice.orEmpty(),
                    merchant = MerchantProduct(code = merchant, name = merchant),
                    categories = product.categoryIds?.toImmutableList(),
                    image = product.imageUrl,
                    reesBlockId = null,
                    priceUsd = product.priceUsd,
                    isAccessory = product.isAccessory,
                ),
            )
        }
        if (products.isEmpty()) {
            return Result2.Success(
                OutOfStockRecommendedProductListUI(
                    products = emptyList<RecommendedProductUI>().toImmutableList(),
                    title = languageResources.getString(R.string.not_available).orEmpty()
                )
            )
        }
        return Result2.Success(OutOfStockRecommendedProductListUI(products = products.toImmutableList(), title = result.title))
    }
}
