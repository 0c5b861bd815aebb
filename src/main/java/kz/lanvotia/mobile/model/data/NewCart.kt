/*
 * Creates a cart for the user's stored city via the API, stores the returned id and publishes the
 * result to cart LiveData.
 */
package kz.lanvotia.mobile.model.data

import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.model.cart.CreateCartRequest
import app.network.api.Resource

internal suspend fun BasketRepository.newCart(): Resource<Cart> {
    val cityId = cityDataStore.fetchUserCity()
    // A null or blank city returns an error early, so no request is sent and LiveData keeps its
    // value.
    if (cityId.isNullOrBlank()) return Resource.error()
    val response = api.request(
        "new cart/api/v2/carts",
        null,
        Cart(
            cityId = cityDataStore.fetchUserCity(),
        )
    )
    val result: Resource<Cart> = if (response?.isSuccessful == true) {
        val cart = Cart(
            id = (response.body as CreateCartRequest).id,
        )
        cartIdHolder.setCartId(cart.id.orEmpty())
        Resource(Status.SUCCESS, cart, null, null)
    } else {
        Resource(Status.ERROR, null, response?.message, null)
    }
    cartLiveData.value = result
    return result
}
