/*
 * Adds several products to the cart in one batch call, routed by sign-in state. Signed-in users
 * are identified by city only, while guests also send the stored cart id. Each value defaults to
 * an empty string when absent.
 */
package kz.lanvotia.cart.data.repositories

import kz.lanvotia.domain.models.product.AddProductToCartRequest
import kz.lanvotia.domain.models.product.ProductToCartRequestBatch
import result.ApiResult

internal class CartRepositoryImplAddProductToCart4(
    private val cartRepository: CartRepositoryImpl,
    private val productRequests: List<AddProductToCartRequest.ProductRequest>
) {
    suspend operator fun invoke(): ApiResult<*> {
        val cityId: String = cartRepository.cityIdUseCase.dataStore.fetchUserCity() ?: ""
        val isUserSignedIn: Boolean = cartRepository.sessionManager.checkSignedIn()

        val batch: ProductToCartRequestBatch = ProductToCartRequestBatch(
            products = productRequests
        )

        return if (isUserSignedIn) {
            cartRepository.service.addProductsBatch(
                cityId = cityId,
                body = batch
            )
        } else {
            // Guests are identified only by this stored cart id, which is read just before the
            // request.
            val sessionId: String = cartRepository.cardIdHolder.getCartId() ?: ""
            cartRepository.service.addProductsBatchToCart(
                cartId = sessionId,
                cityId = cityId,
                body = batch
            )
        }
    }
}
