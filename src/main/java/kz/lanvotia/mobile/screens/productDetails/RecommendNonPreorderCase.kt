/*
 * Adds a recommended product to the cart through the main activity's cart actions. The resulting
 * event stream is mapped to a boolean Resource for the recommendation block.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.network.api.Resource
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.analytics.Screen

internal class RecommendNonPreorderCase(
    private val fragment: ProductDetailsFragment,
    private val cc: ProductCC?,
) : (ProductCC?, List<Promotion>?) -> LiveData<Resource<Boolean>> {
    override fun invoke(
        it: ProductCC?,
        recommended: List<Promotion>?,
    ): LiveData<Resource<Boolean>> {
        val b = fragment
        // Sku and type come from the invoked product, and null yields empty strings. The stored cc
        // supplies the product, copied with the referrer screen name as source, or null.
        // productIds carries that same screen name, and null promotions become an empty list.
        return b.mainActivityViewModel.cartActions.addProductWithOptions(
            productSku = it?.sku ?: "",
            productType = it?.type ?: "",
            productIds = b.args.referrer.screen.name,
            detailsPromotions = recommended ?: emptyList<Promotion>(),
            product = cc?.copy(source = b.args.referrer.screen.name),
            screen = Screen.RecommendationBlock,
        ).map { RecommendStatusMapper(it) }
    }
}
