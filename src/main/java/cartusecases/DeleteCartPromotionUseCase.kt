package cartusecases

import kz.lanvotia.domain.models.GetCartResponse
import repository.CartRepository
import result.ApiResult

/** Removes a promotion from the cart; the server answers with the cart after the removal. */
class DeleteCartPromotionUseCase(private val cartRepository: CartRepository) {
    suspend operator fun invoke(promotionId: String, productId: String, productSku: String): ApiResult<GetCartResponse> =
        cartRepository.deletePromotionFromCart(promotionId, productId, productSku)
}
