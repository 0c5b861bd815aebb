/*
 * Removes from the cart the promotion that belongs to a reference product and contains a given
 * product. It loads cart content first if none is cached, and it reloads the cart items after a
 * successful deletion. The API result is returned as is.
 */
package kz.lanvotia.mobile.domain.promotion

import cart.CartManager2
import kz.lanvotia.domain.models.GetCartResponse
import kz.lanvotia.domain.usecases.cart.GetOrdersUseCase
import result.ApiResult
import app.cart2.CartRepositoryWrapper

class DeletePromotionInDetailInteractor(
    private val deletePromotionFromCartUseCase: CartRepositoryWrapper,
    private val cartManager: CartManager2,
    private val getOrdersUseCase: GetOrdersUseCase
) {

    suspend operator fun invoke(referenceProductSku: String, productSku: String): ApiResult<GetCartResponse> {
        // Orders are fetched only when the cart manager holds no content, and the content is read
        // again after that call.
        if (cartManager.getCartContent() == null) getOrdersUseCase()
        val entity = cartManager.getCartContent()
        // Promotion of the reference product that contains the given product
        val promotionId = entity?.promotions
            ?.filter { it.mainEntityType == "product" && referenceProductSku == it.referenceProductSku }
            ?.find { promotion -> promotion.result?.products?.any { it.sku == productSku } == true }
            ?.id.orEmpty()

        val response = deletePromotionFromCartUseCase.cartRepository.deletePromotionFromCart(
            promotionId,
            "",
            ""
        )

        // Only a success triggers the reload, so a failed delete does not touch the cart manager
        // here.
        if (response is ApiResult.Success) {
            cartManager.getCart(reloadCartItems = true)
        }

        return response
    }
}
