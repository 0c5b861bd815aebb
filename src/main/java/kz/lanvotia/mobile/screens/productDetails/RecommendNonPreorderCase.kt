package kz.lanvotia.mobile.screens.productDetails

import androidx.lifecycle.map
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.analytics.Screen

/**
 * Adds a recommended product to the cart and reports only success or failure.
 */
internal class RecommendNonPreorderCase(
    private val fragment: ProductDetailsFragment,
    private val cc: ProductCC?,
) : (ProductCC?, List<ProductCC>?) -> Any {
    override fun invoke(
        it: ProductCC?,
        recommended: List<ProductCC>?,
    ): Any {
        val b = fragment
        return b.getMainActivityViewModel().cartActions().addToCart(
            skuId = it?.sku ?: "",
            secureKey = it?.type ?: "",
            source = b.getArgs().screenName,
            recommended = recommended ?: emptyList(),
            productCC = cc?.copy(component = b.getArgs().screenName),
            screen = Screen.RecommendationBlock,
            screenId = b.getArgs().screenName,
        ).map(RecommendStatusMapper)
    }
}
