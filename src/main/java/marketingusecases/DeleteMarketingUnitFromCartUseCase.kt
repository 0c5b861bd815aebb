package marketingusecases

import kz.lanvotia.domain.models.GetCartResponse
import repository.CartRepository
import result.ApiResult

/** Takes a marketing unit (a promo code, by its type's code) off the cart. */
class DeleteMarketingUnitFromCartUseCase(private val cartRepository: CartRepository) {
    suspend operator fun invoke(code: String, operationId: String?): ApiResult<GetCartResponse> =
        cartRepository.deleteMarketingUnitFromCart(code, operationId)
}
