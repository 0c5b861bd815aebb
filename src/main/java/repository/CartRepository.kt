package repository

import actions.CartAction
import analytics3.OrderParamsEntity
import kz.lanvotia.domain.models.AddPromotionToCartRequest
import kz.lanvotia.domain.models.GetCartResponse
import kz.lanvotia.domain.models.GiftCertificateResponse
import kz.lanvotia.domain.models.UpdateCartResponse
import kz.lanvotia.domain.models.UpdatePromotionToCartRequest
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.domain.models.preorder.PreOrderRequest
import kz.lanvotia.domain.models.product.AddProductToCartRequest
import kz.lanvotia.domain.models.stock.StockResponse
import result.ApiResult

/**
 * Most calls return ApiResult, so failures come back as values rather than exceptions.
 */
interface CartRepository {
    suspend fun getCart(isNewOrder: Boolean): ApiResult<GetCartResponse>

    suspend fun addProduct(addProduct2: AddProductToCartRequest): ApiResult<GetCartResponse>

    suspend fun updateProduct(updateRequest: params.ProductParams): ApiResult<UpdateCartResponse>

    /**
     * servicePointID may be null, while cartId is required.
     */
    suspend fun getCartForServicePoint(cartId: String, servicePointID: String?): ApiResult<GetCartResponse>

    suspend fun clearCart(): ApiResult<Unit>

    suspend fun checkStock(servicePointId: CheckoutInfoEntity): ApiResult<StockResponse>

    /**
     * Only success or failure is reported; no cart comes back.
     */
    suspend fun setSplitDelivery(needSplit: Boolean): ApiResult<Unit>

    /**
     * Orders are looked up by a numeric id, unlike the string ids used elsewhere here.
     */
    suspend fun getOrder(orderId: Long): ApiResult<OrderEntity>

    suspend fun createPreOrder(preOrderRequest: PreOrderRequest): ApiResult<Cart>

    suspend fun getCartByLocation(country: String, regionId: String, region: String): ApiResult<GetCartResponse>

    suspend fun updateCart(productIdMod: List<String>): ApiResult<UpdateCartResponse>

    /**
     * Success may still carry a null content, so callers must handle both cases.
     */
    suspend fun getCartContent(cartParams: OrderParamsEntity): ApiResult<CartContentEntity?>

    suspend fun createOrder(cartContent: CartContentEntity): ApiResult<OrderEntity>

    suspend fun applyCartAction(cartAction: CartAction): ApiResult<GetCartResponse>

    suspend fun addPromotion(dynamicURLData: AddPromotionToCartRequest): ApiResult<GetCartResponse>

    suspend fun updatePromotion(dynamicURLData: UpdatePromotionToCartRequest): ApiResult<GetCartResponse>

    suspend fun getGiftCertificate(certificateId: String, isDateInClientIdFormat: String): ApiResult<GiftCertificateResponse>

    suspend fun updateProductInfo(updateProductParams: params.ProductParams): ApiResult<UpdateCartResponse>

    suspend fun getCheckoutContent(checkoutInfo: CheckoutInfoEntity): ApiResult<CartContentEntity?>

    /**
     * checkoutInfo may be null, unlike getCheckoutContent, which requires it.
     */
    suspend fun getCheckoutCart(checkoutInfo: CheckoutInfoEntity?): ApiResult<CartContentEntity?>

    /**
     * Returns no ApiResult, so callers get no success or failure value back.
     */
    suspend fun syncCart(cartItems: ArrayList<*>)
}
