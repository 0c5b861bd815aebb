/*
 * Replaces cart promotions: every promotion built from the input is deleted rule by rule, then
 * each given add request is sent, the orders are reloaded and a gift-change analytics event may
 * follow.
 */
package kz.lanvotia.domain.usecases.cart

import analytics.CartNewAnalytics
import kz.lanvotia.domain.models.AddPromotionToCartRequest
import app.cart2.CartRepositoryWrapper
import repository.CartRepository
import result.ApiResult
import ui.cart.CartPromotionsInput

class UpdatePromotionFromCartUseCase(
    private val cartRepository: CartRepository,
    private val deletePromotionFromCartUseCase: CartRepositoryWrapper,
    private val cartNewAnalytics: CartNewAnalytics,
    private val getOrdersUseCase: GetOrdersUseCase,
) {

    suspend operator fun invoke(
        cartPromotionsInput: CartPromotionsInput?,
        list: ArrayList<AddPromotionToCartRequest>
    ): ApiResult<Unit> {
        // Each input promotion maps to one request holding one rule with one chosen product; a
        // null input or null promotions give an empty list, so nothing is deleted.
        val cartPromotionData:List<AddPromotionToCartRequest> = cartPromotionsInput?.promotions?.map { promotionItem ->
            AddPromotionToCartRequest(
                id = promotionItem.promotionId,
                rules = listOf(
                    AddPromotionToCartRequest.Rule(
                        chosenProducts = listOf(
                            AddPromotionToCartRequest.Rule.ChosenProduct(
                                sku = promotionItem.sku,
                                type = promotionItem.productType
                            )
                        ),
                        id = promotionItem.ruleId
                    )
                )
            )
        } ?: emptyList()
        // Delete runs once per chosen product, which here means once per promotion; delete results
        // are not checked.
        cartPromotionData.forEach { promotion ->
            promotion.rules.forEach { rule ->
                rule.chosenProducts.forEach { chosenProduct ->
                    deletePromotionFromCartUseCase.cartRepository.deletePromotionFromCart(
                        "",
                        promotion.id,
                        rule.id
                    )
                }
            }
        }
        // The first failed add is kept and returned.
        var failure: ApiResult<Unit>? = null
        // Every add is attempted even after one fails, so later requests still run.
        list.forEach { request ->
            val added = cartRepository.addPromotionToCart(request)
            if (failure == null && added !is ApiResult.Success<*>) failure = added as ApiResult<Unit>
        }
        // Orders are reloaded even when an add failed.
        val result = getOrdersUseCase()
        if (result is ApiResult.Success) {
            // The analytics event is sent only when the cart reload succeeds; the result follows
            // the adds, not the reload.
            cartNewAnalytics.sendEvent("cart_change_gift")
        }
        // Success is returned only when no add failed, including when the list is empty.
        return failure ?: ApiResult.Success(Unit, null)
    }
}
