/*
 * Swaps the product of a cart promotion and, only when that succeeds, refreshes the cart and the
 * orders flow before returning Success.
 */
package kz.lanvotia.domain.usecases.cart

import kz.lanvotia.domain.models.UpdatePromotionToCartRequest
import cart.CartManager2
import repository.CartRepository
import result.ApiResult

class UpdatePromotionInCartUseCase(
    private val cartRepository: CartRepository,
    private val cartManager: CartManager2,
    private val getOrdersUseCase: GetOrdersUseCase,
) {

    suspend operator fun invoke(
        request: UpdatePromotionToCartRequest,
    ): ApiResult<Unit> {
        // If the repository call fails, its result is returned to the caller
        // instead of Success.
        val result = cartRepository.changePromotionProduct(request)
        if (result !is ApiResult.Success) {
            @Suppress("UNCHECKED_CAST")
            return result as ApiResult<Unit>
        }
        // These refresh steps run only after a successful change, and their results do not affect
        // the returned value.
        cartManager.getCart(true)
        getOrdersUseCase.cartFlow()
        return ApiResult.Success(Unit, null)
    }
}
