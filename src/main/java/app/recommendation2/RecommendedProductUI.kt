/*
 * Models one recommended product for the UI with price, optional rating, stickers and its
 * underlying details object. The companion holds one fixed sample and a three-item list of it.
 */
package app.recommendation2

import app.resources3.StickerUiModel
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.ImmutableList
import kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI

data class RecommendedProductUI(
    val title: String,
    val imageUrls: ImmutableList<String>,
    val price: Price,
    val isInWishList: Boolean,
    val isInCart: Boolean,
    val hasGift: Boolean,
    val rating: Rating?,
    val stickers: ImmutableList<StickerUiModel>,
    val product: RecommendedProductDetailsUI,
) {
    /** The product's details, as the main page's fresh-goods block names them. */
    val details: RecommendedProductDetailsUI get() = product


    /**
     * oldPrice is nullable; the sample pairs a price of 2_000 with an old price of 5_000.
     */
    data class Price(val price: Int, val oldPrice: Int?)
    data class Rating(val averageRating: Double, val count: Int)

    companion object {
        /**
         * Its image list is empty.
         */
        private val sample = RecommendedProductUI(
            title = "RecommendedProductUI",
            imageUrls = listOf<String>().toPersistentList(),
            price = Price(2_000, 5_000),
            isInWishList = true,
            isInCart = true,
            hasGift = true,
            rating = Rating(5.0, 10),
            stickers = StickerUiModel.empty.toPersistentList(),
            product = kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI.sample,
        )
        /**
         * Holds the same instance three times, so all entries are equal and reference-identical.
         */
        val samples = listOf(sample, sample, sample)
    }
}
