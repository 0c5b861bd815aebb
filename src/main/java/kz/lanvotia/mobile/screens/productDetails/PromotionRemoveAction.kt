/*
 * Removes a promotion from the view model's promotionsById map; when isLoading is false it updates
 * the selected set, otherwise it launches removeComplectMapItem on the view model scope.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.promotionui.PromotionUIModel

class PromotionRemoveAction(
    private val fragment: ProductDetailsFragment
) : Function1<PromotionUIModel, Unit> {
    override fun invoke(promotionModel: PromotionUIModel) {
        with(fragment.productDetailsViewModel) {
            val isLoading = fragment.productDetailsViewModel.isLoading
            val removedPromotion = promotionsById.remove(promotionModel.id)

            if (!isLoading) {
                updateSelectedSet(promotionModel, true)
            } else {
                // The parent sku is the sku of the first product in the removed promotion's
                // result; a missing promotion or empty product list gives an empty string.
                val parentId = removedPromotion
                    ?.result
                    ?.products
                    ?.firstOrNull()
                    ?.sku
                    ?: ""

                viewModelScope.launch { removeComplectMapItem(parentId, promotionModel) }
            }
        }
    }
}
