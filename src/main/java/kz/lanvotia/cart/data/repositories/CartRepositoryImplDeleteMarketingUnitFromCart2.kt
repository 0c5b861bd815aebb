/*
 * Removes one product of a marketing unit from the cart for the user's stored city, which defaults
 * to an empty string, and returns the API's result unchanged.
 */
package kz.lanvotia.cart.data.repositories

import result.ApiResult

private class CartRepositoryImplDeleteMarketingUnitFromCart2(
    private val cartRepository: CartRepositoryImpl,
    private val unitId: String,
    private val productId: String
) {
    suspend operator fun invoke(): ApiResult<*> {
        val cityId: String = cartRepository.cityUseCase.cityDataStore.fetchUserCity() ?: ""
        return cartRepository.cartApi.removeMarketingUnit(
            cityId = cityId,
            unitId = unitId,
            productId = productId
        )
    }
}
