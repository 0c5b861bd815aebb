package kz.lanvotia.domain.usecases.marketingunit

import result.ApiResult
import apiresultmapper.toApiResult
import cartdata.CartRepository
import cartmanager.CartManager
import kz.lanvotia.domain.models.GetCartResponse
import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitType

class DeletePromoCodeUseCase(
    private val cartManager: CartManager,
    private val cartRepository: CartRepository
) {
    suspend operator fun invoke(): ApiResult<Unit> {
        val cartId = cartManager.cartId ?: ""
        val unit = MarketingUnitType.PROMO_CODE.code

        // A missing cart id is sent as an empty string, not skipped.
        val result = cartRepository.deleteMarketingUnit(unit, cartId)

        if (result is ApiResult.Success) {
            val cart = (result as ApiResult.Success<GetCartResponse>).data
            // The cart is refreshed only after a successful delete; an error leaves the local cart
            // as it was.
            cartManager.refresh()
        }

        return result.toApiResult()
    }
}
