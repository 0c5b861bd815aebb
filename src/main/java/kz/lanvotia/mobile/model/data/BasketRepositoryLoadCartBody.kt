/*
 * Loads the cart, first posting a loading state that keeps the last cart data and then posting the
 * outcome to cartLiveData. With a non-empty super-app key and no forced refresh, it requests the
 * cart by key and city. Otherwise it requests by the stored cart id, or creates a new cart if no
 * id is stored. A 403 or 404 falls back to a new cart. Other failures post an error, and success
 * stores the cart uid and returns checkCity's result.
 */
package kz.lanvotia.mobile.model.data

import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.model.cart.CartResponse
import kz.lanvotia.superapp.domain.SuperAppClient
import app.network.api.Resource

internal suspend fun BasketRepository.loadCartBody(forceRefresh: Boolean): Resource<Cart> {
    cartLiveData.postValue(Resource.loading(cartLiveData.value?.data))
    val basketKey = superAppManager.fetchSuperAppKey(SuperAppClient.LANVOTIA)
    val cityId = cityDataStore.fetchUserCity()
    val superAppKey = superAppManager.fetchSuperAppKey(SuperAppClient.LANVOTIA)

    val response = if (superAppKey.isNotEmpty() && !forceRefresh) {
        api.requestCart(path = "get cart/api/v2/carts", basketKey, cityId)
    } else {
        // Without a stored cart id a fresh cart is created and returned as is
        if (cartIdHolder.getCartId() == null) {
            return withContext(Dispatchers.Main) {
                newCart()
            }
        }
        api.requestCart(
            path = "cart/api/v2/carts/{id}",
            listOf(cartIdHolder.getCartId(), cityId)
        )
    }

    // A null response also lands here, since the safe call yields null rather than true.
    if (response?.success != true) {
        if (response?.code == HttpURLConnection.HTTP_FORBIDDEN
            || response?.code == HttpURLConnection.HTTP_NOT_FOUND
        ) {
            val newCartResource = withContext(Dispatchers.Main) {
                newCart()
            }
            cartLiveData.postValue(newCartResource)
            return newCartResource
        }

        return Resource(
            Status.ERROR,
            cartLiveData.value?.data,
            response?.message,
            null
        ).also { cartLiveData.postValue(it) }
    } else {
        val cart = (response.data as CartResponse).cart
        // Storing the uid lets a later forced refresh fetch this cart by id.
        cart.uid?.let {
            cartIdHolder.setCartId(it)
        }
        return withContext(Dispatchers.Main) {
            checkCity(cart = cart)
        }.also {
            cartLiveData.postValue(it)
        }
    }
}
