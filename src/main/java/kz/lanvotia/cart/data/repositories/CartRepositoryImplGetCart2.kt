/*
 * Loads the cart, serving the copy held on the repository unless a refresh is asked for. Otherwise
 * it fetches the cart by access token or by saved session id and updates that copy from the
 * outcome.
 */
package kz.lanvotia.cart.data.repositories

import kz.lanvotia.domain.models.GetCartResponse
import result.ApiResult

private class CartRepositoryImplGetCart2(
    private val isRefreshCart: Boolean,
    private val cartRepository: CartRepositoryImpl
) {
    suspend operator fun invoke(): ApiResult<GetCartResponse> {
        if (!isRefreshCart) {
            val cachedCart = cartRepository.cart
            if (cachedCart != null) {
                return ApiResult.Success(
                    data = cachedCart,
                    headers = null
                )
            }
        }
        val cityId: String = cartRepository.cityUseCase.cityDataStore.fetchUserCity() ?: ""
        val accessToken: String = cartRepository.sessionManager.fetchAccessToken()
        // A blank token is treated as a guest, so the cart is fetched by the saved session id
        // instead.
        val result: ApiResult<GetCartResponse> = if (accessToken.isNotBlank()) {
            cartRepository.cartApi.getCurrentCart(cityId = cityId)
        } else {
            cartRepository.cartApi.getCartById(
                cartId = cartRepository.cartIdHolder.getSavedSessionId() ?: "",
                cityId = cityId
            )
        }
        // A failure clears the held cart, so the next non-refresh call fetches again, while an
        // Empty result keeps the previous copy.
        when (result) {
            is ApiResult.Success -> cartRepository.cart = result.data
            is ApiResult.Failure -> cartRepository.cart = null
            else -> { /* Do nothing for ApiResult.Empty */ }
        }
        return result
    }
}
