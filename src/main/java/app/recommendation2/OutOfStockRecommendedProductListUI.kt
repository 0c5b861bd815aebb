/*
 * Pairs a title with an immutable list of recommended products.
 */
package app.recommendation2

import kotlinx.collections.immutable.ImmutableList

data class OutOfStockRecommendedProductListUI(
    val products: ImmutableList<RecommendedProductUI>,
    val title: String,
)
