package app.network.api

import kz.lanvotia.mobile.model.cart.AddCartPromotionToCartRequest
import kz.lanvotia.mobile.model.cart.AddProductToCartRequest
import retrofit2.Response

/**
 * BasketApi on the cart service: each request name goes to its path (BasketService). A signed-in
 * cart is reached by the token (sent as Bearer), a guest's by the cart id the body carries. Any
 * failure, thrown or answered, comes back as an unsuccessful ApiResponse with the code (-1 when
 * nothing was answered).
 */
class BasketApiClient(private val service: BasketService) : BasketApi {

    override suspend fun request(endpoint: String, accessToken: String?, body: Any?): ApiResponse? {
        val bearer = "Bearer " + accessToken.orEmpty()
        return call {
            when (endpoint) {
                "cart/api/v2/carts/products" -> (body as AddProductToCartRequest).let {
                    service.addProductWithRelatedToCart(bearer, it.cityId, it.productWithRelatedEntities)
                }
                "put cart/api/v2/carts/products" -> (body as AddProductToCartRequest).let {
                    service.addProductToCart(bearer, it.cityId, it)
                }
                "cart/api/v2/carts/{id}/products" -> (body as AddProductToCartRequest).let {
                    service.addProductWithRelatedToCartById(it.id.orEmpty(), it.cityId, it.productWithRelatedEntities)
                }
                "put cart/api/v2/carts/{id}/products" -> (body as AddProductToCartRequest).let {
                    service.addProductToExistingCart(it.id.orEmpty(), it.cityId, it)
                }
                // body: item id, city
                "delete byid cart/api/v1/carts/products" -> (body as List<*>).let {
                    service.removeProductFromCart(bearer, it[0].toString(), it[1]?.toString())
                }
                // body: cart id, item id, city; without a held cart id, the caller's current cart
                "delete cart/api/v1/carts/products" -> (body as List<*>).let {
                    if (it[0] == null) service.removeProductFromCart(bearer, it[1].toString(), it[2]?.toString())
                    else service.removeProductFromCartById(it[0].toString(), it[1].toString(), it[2]?.toString())
                }
                // body: guest cart id, city
                "/api/v2/carts/merge/{id}" -> (body as List<*>).let {
                    service.mergeCart(bearer, it[0].toString(), it[1]?.toString())
                }
                "/api/v2/carts/promotions" -> service.addCartPromotion(bearer, body as AddCartPromotionToCartRequest)
                "put /api/v2/carts/promotions" -> service.updateCartPromotion(bearer, body as AddCartPromotionToCartRequest)
                else -> return null
            }
        }
    }

    /** Without a token or a cart id, the service answers the caller's current cart. */
    override suspend fun getCartV2(cartId: String?, accessToken: String, cityId: String?): ApiResponse = call {
        if (accessToken.isNotEmpty() || cartId.isNullOrEmpty()) service.getCarts("Bearer $accessToken", cityId)
        else service.getCart(cartId, cityId)
    }

    private inline fun call(request: () -> Response<*>): ApiResponse {
        val api = ApiResponse()
        try {
            val response = request()
            api.isSuccessful = response.isSuccessful
            api.code = response.code()
            if (response.isSuccessful) {
                api.body = response.body()
            } else {
                api.errorBody = response.errorBody()?.string()
                api.setErrorMessage(response.message())
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            api.isSuccessful = false
            api.code = -1
            api.setErrorMessage(e.message.orEmpty())
        }
        return api
    }
}
