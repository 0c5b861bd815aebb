/*
 * Calls updateSelectedSet with false for the given promotion; PromotionRemoveAction calls the same
 * method with true.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.domain.models.promotionui.PromotionUIModel

class UpdatePromotionsReference(
    private val viewModel: ProductDetailsViewModel
) : Function1<PromotionUIModel, Unit> {
    override fun invoke(promotion: PromotionUIModel) {
        viewModel.updateSelectedSet(promotion, false)
    }
}
