/*
 * Starts the promotions step once the promotions flow holds a successful CartPromotions and its
 * status is Loading. It then requests promotions for the cart's parameters, copies the cart's
 * existing promotions into the shared map and, if the promotions state is a Success, picks the
 * next step. If either guard fails, the function returns early and leaves the map and step
 * untouched.
 */
package kz.lanvotia.mobile.uicomponents.addtocart

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cartpromotions.CartPromotions
import cartpromotions.PromotionsFlow
import kz.lanvotia.domain.models.GetPromotionsResponse
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.mobile.screens.productDetails.mapper.toPromotion
import kz.lanvotia.mobile.screens.productDetails.promotions.PromotionViewModel
import result.Result2

suspend fun loadPromotions(
    flow: PromotionsFlow,
    viewModel: PromotionViewModel,
    promotionsMap: MutableMap<String, Promotion>,
    promotionsState: State<Result2<GetPromotionsResponse>>,
    stepState: MutableState<Step>
) {
    val cartPromotions = flow.state.value as? Result2.Success<CartPromotions> ?: return
    if (flow.status !is Result2.Loading) return

    val params = cartPromotions.value.params
    viewModel.fetchPromotions(
        cartId = params.cartId,
        cityId = params.cityId,
        productIds = params.productIds,
        preorder = params.isPreorder
    )

    // Entries are keyed by id, so a repeated id replaces the earlier entry instead of adding
    // another one.
    cartPromotions.value.response.byId.forEach { (id, promotionEntity) ->
        promotionsMap[id] = promotionEntity.toPromotion()
    }

    when (val promotionsResult: Result2<GetPromotionsResponse> = promotionsState.value) {
        is Result2.Success -> {
            val promotionsResponse = promotionsResult.value.promotions
            val selectedPromotions = promotionsMap.values.toList()
            // Only promotions whose isRequired is exactly true are counted, so a null value counts
            // as not required.
            val requiredPromotions = promotionsResponse.filter { it.isRequired == true }
            // Promotion selection is shown while the selection does not match the required promotions.
            stepState.value =
                if (requiredPromotions.size != selectedPromotions.size) {
                    Step.PROMOTIONSELECT
                } else if (params.isPreorder) {
                    // For example, 2 required and 1 selected gives PROMOTIONSELECT, while 2
                    // required and 2 selected gives PREORDER when isPreorder is set and
                    // ADD_TO_CART otherwise.
                    Step.PREORDER
                } else {
                    Step.ADD_TO_CART
                }
        }

        else -> Unit
    }
}
