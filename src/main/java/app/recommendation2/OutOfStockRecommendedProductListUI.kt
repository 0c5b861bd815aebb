package app.recommendation2

import jv.b_2

/**
 * Holds the recommended products with a title for the out-of-stock list.
 */
data class OutOfStockRecommendedProductListUI(
    val products: b_2<RecommendedProductUI>,
    val title: String,
)
