package app.network.api

import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.mobile.model.cart.CartResponse

/**
 * The store's cart service reached by the request's name: an endpoint is the path, led by the
 * method where it is not POST ("put ...", "delete ...", "delete byid ..."), with "{id}" standing
 * for the cart id the body carries. Answers come back as ApiResponse, null when the endpoint is
 * not known.
 */
interface BasketApi {

    suspend fun request(endpoint: String, accessToken: String? = null, body: Any? = null): ApiResponse?

    /** [body] posted to [url] without a token. */
    suspend fun post(url: String, body: Any?) = request(url, null, body)

    /** The cart: a signed-in user's by the token, a guest's by its id, priced for the city. */
    suspend fun getCartV2(cartId: String?, accessToken: String, cityId: String?): ApiResponse

    /** The cart as a CartResponse: the user's ("get cart/api/v2/carts": token, city) or a guest's ("cart/api/v2/carts/{id}": [id, city]). */
    suspend fun requestCart(path: String, vararg args: Any?): ApiResponse? {
        val guest = if (path == "cart/api/v2/carts/{id}") args[0] as List<*> else null
        return getCartV2(guest?.get(0)?.toString(), guest?.let { "" } ?: args[0].toString(), (guest?.get(1) ?: args[1])?.toString())
            .apply { body = (body as? Cart)?.let { CartResponse(it) } }
    }

    /** A promotion of the config service's list (endpoint) by its id: its page's address in the body. */
    suspend fun fetchPromotion(endpoint: String, id: String): ApiResponse?

    /** TechnoApi's form of [request]: the loan service's calls take their address as userId. */
    suspend fun makeRequest(endpoint: String, userId: String, token: String, body: Any?): ApiResponse? = request(endpoint, token, body)

    /** The app-rating sheet's form of [request]. */
    suspend fun postRating(endpoint: String, accessToken: String?, body: Any?): ApiResponse? = request(endpoint, accessToken, body)
}
