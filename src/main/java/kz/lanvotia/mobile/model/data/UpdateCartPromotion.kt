/*
 * Sends the chosen promotions for the current cart and city to the backend and returns whether the
 * call succeeded.
 */
package kz.lanvotia.mobile.model.data

import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.mobile.model.cart.AddCartPromotionToCartRequest
import kz.lanvotia.superapp.domain.SuperAppClient

internal suspend fun BasketRepository.updateCartPromotion(promotions: List<Promotion>?): Boolean {
    // An empty list returns false with no request, while null still proceeds to
    // buildChosenPromotion.
    if (promotions != null && promotions.isEmpty()) return false
    val chosenPromotions = buildChosenPromotion(promotions = promotions)
    val cartPromotion = AddCartPromotionToCartRequest(
        cityId = cityDataStore.fetchUserCity(),
        id = cartIdHolder.getCartId(),
        promotion = chosenPromotions
    )

    // With a non-empty access token, updateCartPromotionInNamedCartRequest is used instead of the
    // plain API call.
    val response = if (superAppManager.getAccessToken(SuperAppClient.LANVOTIA).isNotEmpty()) {
        updateCartPromotionInNamedCartRequest(cartPromotion)
    } else {
        api.request(
            "put /api/v2/carts/{id}/promotions",
            null,
            cartPromotion
        )
    }

    return response?.isSuccessful == true
}
