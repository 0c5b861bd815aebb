package cartmanager

import analytics3.OrderParamsEntity
import kotlinx.coroutines.flow.Flow
import kz.lanvotia.domain.models.GetCartResponse
import kz.lanvotia.domain.models.UpdateCartResponse
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import params.AddProductParams
import params.ProductParams
import result.ApiResult

/**
 * The app's cart: its lines on the server, the last cart content with its promo code and default
 * promotion, and a flow of the cart that emits again on each reload.
 */
interface CartManager {
    suspend fun syncCart(): ApiResult<GetCartResponse>
    suspend fun getOrders(orderParams: OrderParamsEntity): ApiResult<CartContentEntity>
    suspend fun deleteProduct(list: List<String>): ApiResult<UpdateCartResponse>
    suspend fun deleteProducts(list: List<String>) = deleteProduct(list)
    fun clear()
    suspend fun getCart(reloadCartItems: Boolean): ApiResult<GetCartResponse>
    fun getCartFlow(): Flow<ApiResult<GetCartResponse>>
    suspend fun addProductToCart(params: AddProductParams): ApiResult<GetCartResponse>
    fun clearPromoCode()
    fun resetPromoCode() = clearPromoCode()
    fun resetDefaultPromotion()
    fun getCartContent(): CartContentEntity?
    fun setCartContent(cartContent: CartContentEntity?)
    fun getCart() = getCartContent()
    fun setCart(cartContent: CartContentEntity?) = setCartContent(cartContent)
    fun getPromoCode(): String?
    fun getDefaultPromotion(): String?

    /** The id of the cart the last cart load gave; null before any load. */
    fun getCartId(): String?
    suspend fun updateProductInCart(params: ProductParams): ApiResult<Unit>
    suspend fun updateProductCount(plus: Boolean?, params: ProductParams): ApiResult<UpdateCartResponse>

    /** The cart's own access token and its expiry, as the last cart load gave them; "" when none. */
    fun getAccessToken(): String
    fun getAccessTokenExpiresIn(): String
    fun saveAccessToken(token: String)
    fun saveAccessTokenExpiresIn(expiresIn: String)
}
