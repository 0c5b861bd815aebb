package m10

import repository.CartRepository
import result.ApiResult

/** Takes every marketing unit (promo code, gift cards) off the cart. */
class ResetMarketingUnitFromCartUseCase(private val cartRepository: CartRepository) {
    suspend operator fun invoke(): ApiResult<Unit> = cartRepository.resetMarketingUnitFromCart()
}
