package recommendations

import kz.lanvotia.mobile.model.recommendationREES46.RecommendResult

/**
 * One recommendation block for the cart: the block's answer, the skus already in the cart and the
 * skus on the user's wish list (a recommended product's cart and heart marks).
 */
data class RecommendationOutcome(
    val recommendResult: RecommendResult?,
    val productNames: List<String>,
    val wishListSkus: List<String> = emptyList(),
)
