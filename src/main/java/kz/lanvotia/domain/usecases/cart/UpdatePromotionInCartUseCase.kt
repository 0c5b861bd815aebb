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
        // The result of updatePromotion is never checked, so this use case always reports Success
        // even if the repository call fails.
        cartRepository.changePromotionProduct(request)
        cartManager.getCart(true)
        // Reloads the cart after the change. Its result is discarded; only the side effect of the
        // call matters here.
        getOrdersUseCase.cartFlow()
        return ApiResult.Success(Unit, null)
    }
}
