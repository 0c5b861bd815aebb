package kz.lanvotia.domain.usecases.cart

import cart.CartManager2
import repository.CartRepository
import kz.lanvotia.domain.models.AddPromotionToCartRequest
import result.ApiResult

/**
 *  Requires GetOrdersUseCase.
 */
class AddPromotionToCartUseCase(
    private val cartRepository: CartRepository,
    private val cartManager: CartManager2,
    private val getOrdersUseCase: GetOrdersUseCase,
) {

    suspend operator fun invoke(
        list: List<AddPromotionToCartRequest>,
    ): ApiResult<Unit> {
        // Requests are sent one at a time in list order, and the first failed result is kept.
        var failure: ApiResult<Unit>? = null
        list.forEach {
            val result = cartRepository.addPromotionToCart(it)
            if (failure == null && result !is ApiResult.Success<*>) failure = result as ApiResult<Unit>
        }

        // The cart is refreshed only after all promotions are added, then orders are fetched.
        cartManager.getCart(true)
        getOrdersUseCase(refresh = false)

        return failure ?: ApiResult.Success(Unit, null)
    }
}
