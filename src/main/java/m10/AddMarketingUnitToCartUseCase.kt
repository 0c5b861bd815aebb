package m10

import kz.lanvotia.domain.models.GetCartResponse
import marketing.MarketingUnitParams
import repository.CartRepository
import result.ApiResult

/** Puts a locked promo code or gift card into the cart as its marketing unit. */
class AddMarketingUnitToCartUseCase(private val cartRepository: CartRepository) {
    suspend operator fun invoke(marketingUnit: MarketingUnitParams): ApiResult<GetCartResponse> =
        cartRepository.addMarketingUnitToCart(marketingUnit)
}
