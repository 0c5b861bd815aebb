/*
 * Removes the promo code from the cart through the repository and, only when that succeeds, calls
 * the cart manager's getCart with true; callers receive just the outcome, with the cart payload
 * dropped.
 */
package kz.lanvotia.domain.usecases.marketingunit

import result.ApiResult
import repository.CartRepository
import result.map
import cartmanager.CartManager
import kz.lanvotia.domain.models.GetCartResponse
import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitType

class DeletePromoCodeUseCase(
    private val cartManager: CartManager,
    private val cartRepository: CartRepository
) {
    suspend operator fun invoke(): ApiResult<Unit> {
        val unit = MarketingUnitType.PROMO_CODE.code

        // No operation id: the server takes every promo code off the session's cart.
        val result = cartRepository.deleteMarketingUnitFromCart(unit, null)

        if (result is ApiResult.Success) {
            val cart = (result as ApiResult.Success<GetCartResponse>).data
            cartManager.getCart(true)
        }

        // Mapping with an empty lambda turns a successful cart result into Unit, so callers learn
        // only whether the delete worked.
        return result.map { }
    }
}
