/*
 * Hands the cart promotions to the add-to-cart view model when the promotions flow holds a
 * Success. The list it passes is the converted uiPromotions entries followed by the selected
 * promotions from the map. Any other flow state leaves the view model untouched.
 */
package kz.lanvotia.mobile.uicomponents.addtocart

import cartpromotions.CartPromotions
import cartpromotions.PromotionsFlow
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.mobile.screens.productDetails.mapper.toPromotion
import kz.lanvotia.mobile.screens.productDetails.promotions.AddToCartViewModel
import result.Result2

suspend fun syncCartPromotions(
    flow: PromotionsFlow,
    promotionsMap: Map<String, Promotion>,
    viewModel: AddToCartViewModel
) {
    when (val promotionsResult = flow.state.value) {
        is Result2.Success<CartPromotions> -> {
            val cartPromotions = promotionsResult.value
            val selectedPromotions = promotionsMap.values.toList()
            // Null entries in byId are skipped rather than converted.
            val daPromotions = cartPromotions.uiPromotions.byId.values.mapNotNull { it?.toPromotion() }
            val promotions = daPromotions + selectedPromotions
            viewModel.preparePromotions(
                cartPromotions = cartPromotions,
                promotions = promotions
            )
        }

        else -> Unit
    }
}
