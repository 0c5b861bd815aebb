/*
 * Stores each promotion from a successful load into the view model's promotionsById map, keyed by
 * promotion ID and mapped with toPromotion.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.mobile.screens.productDetails.mapper.toPromotion
import promotions.PromotionsData
import result.Result2

internal class ProductDetailsFragmentOnPromotionsResult(
    private val fragment: ProductDetailsFragment
) : (Result2<PromotionsData>) -> Unit {
    override fun invoke(result: Result2<PromotionsData>) {
        when (result) {
            is Result2.Success -> {
                // Null keys are dropped, IDs with null values are skipped, and assigning to an ID
                // already in the map replaces that entry; error, loading and other results change
                // nothing.
                result.value.promotions.keys.filterNotNull().forEach { promotionId ->
                    result.value.promotions[promotionId]?.let { promotionsUI ->
                        fragment.productDetailsViewModel.promotionsById[promotionId] =
                            promotionsUI.toPromotion()
                    }
                }
            }

            is Result2.Error -> {}

            is Result2.Loading -> {}

            else -> Unit
        }
    }
}
