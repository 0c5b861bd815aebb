/*
 * Hands the cart promotions to the preorder view model through preparePreorder when the promotions
 * flow holds a Success. The converted uiPromotions entries come first, followed by the promotions
 * selected in the map. For any other flow state nothing is called.
 */
package kz.lanvotia.mobile.uicomponents.addtocart

import cartpromotions.CartPromotions
import cartpromotions.PromotionsFlow
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.mobile.screens.productDetails.mapper.toPromotion
import kz.lanvotia.mobile.screens.productDetails.promotions.PreorderViewModel
import result.Result2

suspend fun syncPreorderPromotions(
    flow: PromotionsFlow,
    promotionsMap: Map<String, Promotion>,
    viewModel: PreorderViewModel
) {
    when (val promotionsResult = flow.state.value) {
        is Result2.Success<CartPromotions> -> {
            val cartPromotions = promotionsResult.value
            val selectedPromotions = promotionsMap.values.toList()
            val daPromotions = cartPromotions.uiPromotions.byId.values.mapNotNull { it?.toPromotion() }
            // The two lists are joined without removing duplicates, so a promotion present in both
            // appears twice.
            val promotions = daPromotions + selectedPromotions
            viewModel.preparePreorder(
                cartPromotions = cartPromotions,
                promotions = promotions
            )
        }

        else -> Unit
    }
}
