/*
 * Attaches the chosen promotions to the current cart, building the request from repository state
 * and sending it by one of two routes picked by the access token; it yields true only on a
 * successful response.
 */
package kz.lanvotia.mobile.model.data

import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.mobile.model.cart.AddCartPromotionToCartRequest
import kz.lanvotia.superapp.domain.SuperAppClient

class AddCartPromotionToCartAction(
    private val promotions: List<Promotion>?,
    private val repository: BasketRepository
) {

    suspend fun run(): Boolean {
        // Only an empty list stops early; a null list still goes on to buildChosenPromotion.
        if (promotions != null && promotions.isEmpty()) return false

        val data = repository.buildChosenPromotion(promotions)
        val cityId = repository.cityDataStore.fetchUserCity()
        val cartId = repository.cartIdHolder.getCartId()
        val request = AddCartPromotionToCartRequest(cityId, cartId, data)
        val response = if (repository.superAppManager.getAccessToken(SuperAppClient.LANVOTIA)
                .isNotEmpty()
        ) {
            repository.addCartPromotionToNamedCartRequest(request)
        } else {
            repository.api.request("/api/v2/carts/{id}/promotions", body = request)
        }
        // A null response counts as failure.
        return response?.isSuccessful == true
    }
}
