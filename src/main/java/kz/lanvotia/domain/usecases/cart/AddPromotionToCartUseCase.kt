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
        // Requests are sent one at a time in list order, and their results are not checked.
        list.forEach {
            cartRepository.addPromotionToCart(it)
        }

        // The cart is refreshed only after all promotions are added, then orders are fetched.
        cartManager.getCart(true)
        getOrdersUseCase(refresh = false)

        return ApiResult.Success(Unit, null)
    }
}
