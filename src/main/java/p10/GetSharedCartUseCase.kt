package p10

import f10.CartProductItem
import result.ApiResult
import sharedcart.SharedCartRepository

/** The products of the shared cart that a link's id names, for the cart screen to show. */
class GetSharedCartUseCase(
    private val sharedCartRepository: SharedCartRepository,
) {
    suspend operator fun invoke(id: String): ApiResult<List<CartProductItem>> =
        sharedCartRepository.getSharedCart(id)
}
