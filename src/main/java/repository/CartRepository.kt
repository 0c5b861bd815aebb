/*
 * Declares the suspending cart operations: reading the cart and its content, adding, updating and
 * removing products, promotions and marketing units, placing preorders, checking stock, reorder
 * info and gift certificates. Every method returns an ApiResult wrapper. Many changes answer with
 * a GetCartResponse or an UpdateCartResponse, while resetMarketingUnitFromCart and
 * selectAllProductInCart answer with Unit.
 */
package repository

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
import kz.lanvotia.domain.models.product.ProductParams
import kz.lanvotia.domain.models.stock.StockResponse
import marketing.MarketingUnitParams
import result.ApiResult

interface CartRepository {
    suspend fun getOrders(orderParams: OrderParamsEntity): ApiResult<CartContentEntity>

    suspend fun deleteProduct(products: List<String>): ApiResult<UpdateCartResponse>

    suspend fun placePreOrder(preOrderRequest: PreOrderRequest): ApiResult<Cart>

    /**
     * With useCache, the last loaded cart comes back without a request when there is one.
     */
    suspend fun getCart(useCache: Boolean): ApiResult<GetCartResponse>

    /**
     * code is required but operationId may be null, and the answer is a GetCartResponse rather
     * than an UpdateCartResponse.
     */
    suspend fun deleteMarketingUnitFromCart(code: String, operationId: String?): ApiResult<GetCartResponse>

    /**
     * Takes no arguments and answers with Unit, so a caller that needs the resulting cart has to
     * call getCart afterwards.
     */
    suspend fun resetMarketingUnitFromCart(): ApiResult<Unit>

    /**
     * checkoutInfo may be null, unlike getCartContent, which requires it.
     */
    suspend fun getPreOrderCartContent(checkoutInfoEntity: CheckoutInfoEntity?): ApiResult<CartContentEntity>

    suspend fun checkStock(checkoutInfoEntity: CheckoutInfoEntity): ApiResult<StockResponse>

    /**
     * Takes a numeric order id, unlike the string ids the other methods use, and answers with an
     * OrderEntity.
     */
    suspend fun reorderAvailabilityInfo(orderId: Long): ApiResult<OrderEntity>

    suspend fun selectAllProductInCart(select: Boolean): ApiResult<Unit>

    suspend fun deletePromotionFromCart(promotionId: String, productId: String, productSku: String): ApiResult<GetCartResponse>

    suspend fun changePromotionProduct(updatePromotionToCartRequest: UpdatePromotionToCartRequest): ApiResult<GetCartResponse>

    /**
     * Shares its ProductParams argument and UpdateCartResponse answer with updateProductCount.
     */
    suspend fun updateProduct(product: ProductParams): ApiResult<UpdateCartResponse>

    suspend fun addMarketingUnitToCart(marketingUnit: MarketingUnitParams): ApiResult<GetCartResponse>

    /**
     * Takes a whole CartContentEntity and answers with an OrderEntity rather than a cart response.
     */
    suspend fun updateCartV2(entity: CartContentEntity): ApiResult<OrderEntity>

    suspend fun addProductToCart(product: AddProductToCartRequest): ApiResult<GetCartResponse>

    /**
     * Overload for several requests in one call; it needs an ArrayList, not any List.
     */
    suspend fun addProductToCart(listProducts: ArrayList<AddProductToCartRequest>): ApiResult<GetCartResponse>

    /** Several products with their units in one request (productsBatch). */
    suspend fun addProducts(products: List<AddProductToCartRequest.ProductRequest>): ApiResult<*>

    suspend fun updateProductCount(product: ProductParams): ApiResult<UpdateCartResponse>

    suspend fun getCartContent(checkoutInfoEntity: CheckoutInfoEntity): ApiResult<CartContentEntity>

    suspend fun addPromotionToCart(promotionToCartRequest: AddPromotionToCartRequest): ApiResult<GetCartResponse>

    suspend fun getGiftCertificate(cardNumber: String, pin: String): ApiResult<GiftCertificateResponse>
}
