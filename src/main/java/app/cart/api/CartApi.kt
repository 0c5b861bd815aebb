/*
 * Retrofit service for the cart and checkout back end, where each suspend method is one HTTP call
 * whose reply comes back wrapped in ApiResult. Many cart operations come in two forms: one acts on
 * the caller's current cart and has no id, and one names a cart in the path. Callers pick the form
 * by whether they hold a cart id. Most methods also send a city_id query value.
 */
package app.cart.api

import kz.lanvotia.cart.data.models.GetOrderParamsRequest
import kz.lanvotia.cart.data.models.ProductInCartRequest
import kz.lanvotia.cart.data.models.cartcontent.CartContentRequest
import kz.lanvotia.cart.data.models.cartcontent.CartContentResponse
import kz.lanvotia.cart.data.models.checkoutinfo.CheckoutInfoRequest
import kz.lanvotia.cart.data.models.order.OrderResponse
import kz.lanvotia.domain.models.AddPromotionToCartRequest
import kz.lanvotia.domain.models.GetCartResponse
import kz.lanvotia.domain.models.GiftCertificateResponse
import kz.lanvotia.domain.models.UpdateCartResponse
import kz.lanvotia.domain.models.UpdatePromotionToCartRequest
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.preorder.PreOrderRequest
import kz.lanvotia.domain.models.product.AddProductToCartRequest
import kz.lanvotia.domain.models.product.ProductToCartRequestBatch
import kz.lanvotia.domain.models.stock.StockResponse
import kz.lanvotia.marketingunits.data.model.marketing.AddMarketingUnitToCartRequest
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CartApi {

    /**
     * Posts to the same URL as createOrder, but with a CheckoutInfoRequest body and an Affiliation
     * header, so the method chosen decides which JSON the server receives.
     */
    @POST("checkout/api/v1/orders")
    suspend fun createCheckoutOrder(
        @Body body: CheckoutInfoRequest,
        @Header("Affiliation") affiliation: String
    ): ApiResult<CartContentResponse>

    /**
     * Unlike createCheckoutOrder, this call sends no Affiliation header.
     */
    @POST("checkout/api/v1/preorders")
    suspend fun createCheckoutPreorder(
        @Body body: CheckoutInfoRequest?
    ): ApiResult<CartContentResponse>


    /**
     * The result is an OrderResponse, the same type updateCartContent returns, not a cart model.
     */
    @GET("oms/api/v3/orders/{id}/reorder")
    suspend fun reorderOrder(
        @Path("id") id: Long,
        @Query("city_id") cityId: String
    ): ApiResult<OrderResponse>


    @POST("checkout/api/v1/orders")
    suspend fun createOrder(
        @Body body: GetOrderParamsRequest
    ): ApiResult<CartContentResponse>


    /**
     * Goes to the preorder service rather than checkout and is read as a domain Cart instead of
     * CartContentResponse.
     */
    @POST("preorder/api/v2/preorders/orders")
    suspend fun createPreorder(
        @Body body: PreOrderRequest
    ): ApiResult<Cart>


    /**
     * Sends the same body and Affiliation header as createCheckoutOrder, but to the promotions
     * route, and parses the reply as StockResponse.
     */
    @POST("checkout/api/v2/promotions")
    suspend fun applyCheckoutPromotions(
        @Body body: CheckoutInfoRequest,
        @Header("Affiliation") affiliation: String
    ): ApiResult<StockResponse>


    @GET("katalog/api/v2/products/certificates/{sku}")
    suspend fun getGiftCertificate(
        @Path("sku") sku: String,
        @Query("city_id") cityId: String
    ): ApiResult<GiftCertificateResponse>


    /**
     * The reply carries no cart (Unit), so a caller that needs the resulting state has to read it
     * again, for example with getCurrentCart.
     */
    @PUT("cart/api/v2/carts")
    suspend fun updateCart(
        @Query("city_id") cityId: String,
        @Body requestBody: GetCartResponse?
    ): ApiResult<Unit>

    /**
     * Works like updateCart but for the cart named in the path. Unlike the other by-id routes,
     * this path ends in /cart after the id.
     */
    @PUT("cart/api/v2/carts/{id}/cart")
    suspend fun replaceCart(
        @Path("id") cartId: String,
        @Query("city_id") cityId: String,
        @Body requestBody: GetCartResponse?
    ): ApiResult<Unit>


    /**
     * Returns the whole updated cart, so the reply can replace the caller's copy without a second
     * request.
     */
    @POST("cart/api/v2/carts/marketingUnits")
    suspend fun addMarketingUnit(
        @Query("city_id") cityId: String,
        @Body body: AddMarketingUnitToCartRequest
    ): ApiResult<GetCartResponse>

    /**
     * Retrofit leaves out any query parameter whose value is null, so a null operationId sends
     * only city_id and unit_type.
     */
    @DELETE("cart/api/v2/carts/marketingUnits")
    suspend fun removeMarketingUnit(
        @Query("city_id") cityId: String,
        @Query("unit_type") type: String,
        @Query("operation_id") operationId: String?,
    ): ApiResult<GetCartResponse>

    @DELETE("cart/api/v2/carts/marketingUnits/reset")
    suspend fun resetMarketingUnits(
        @Query("city_id") cityId: String
    ): ApiResult<Unit>


    /**
     * Adds to the current cart, while addPromotionToSpecificCart sends the same body for a cart
     * named by id.
     */
    @POST("cart/api/v2/carts/promotions")
    suspend fun addPromotionToCart(
        @Query("city_id") cityId: String,
        @Body request: AddPromotionToCartRequest
    ): ApiResult<GetCartResponse>

    @POST("cart/api/v2/carts/{cart_id}/promotions")
    suspend fun addPromotionToSpecificCart(
        @Path("cart_id") cartId: String,
        @Query("city_id") cityId: String,
        @Body request: AddPromotionToCartRequest
    ): ApiResult<GetCartResponse>

    /**
     * Despite the plural and singular names, this method and updateCartPromotion both PUT an
     * UpdatePromotionToCartRequest. This one targets the current cart.
     */
    @PUT("cart/api/v2/carts/promotions")
    suspend fun updateCartPromotions(
        @Query("city_id") cityId: String,
        @Body request: UpdatePromotionToCartRequest
    ): ApiResult<GetCartResponse>

    @PUT("cart/api/v2/carts/{cart_id}/promotions")
    suspend fun updateCartPromotion(
        @Path("cart_id") cartId: String,
        @Query("city_id") cityId: String,
        @Body request: UpdatePromotionToCartRequest
    ): ApiResult<GetCartResponse>


    /**
     * A promotion is identified by three required query values: id, promo_id and rule_id.
     */
    @DELETE("cart/api/v2/carts/promotions")
    suspend fun removeCartPromotion(
        @Query("city_id") cityId: String,
        @Query("id") id: String,
        @Query("promo_id") promoId: String,
        @Query("rule_id") ruleId: String,
    ): ApiResult<GetCartResponse>

    @DELETE("cart/api/v2/carts/{cart_id}/promotions")
    suspend fun removeCartPromotionFromCart(
        @Path("cart_id") cartId: String?,
        @Query("city_id") cityId: String,
        @Query("id") id: String,
        @Query("promo_id") promoId: String,
        @Query("rule_id") ruleId: String,
    ): ApiResult<GetCartResponse>


    /**
     * Replies with UpdateCartResponse, not the full GetCartResponse that the add calls return.
     */
    @PUT("cart/api/v2/carts/products")
    suspend fun updateCartProducts(
        @Query("city_id") cityId: String,
        @Body addProductToCartRequest: ProductInCartRequest
    ): ApiResult<UpdateCartResponse>

    /**
     * Retrofit repeats product_id once per element, so ["a","b"] becomes
     * product_id=a&product_id=b. An empty list sends no product_id at all.
     */
    @DELETE("cart/api/v2/carts/products")
    suspend fun removeCartProducts(
        @Query("product_id") productId: List<String>,
        @Query("city_id") cityId: String
    ): ApiResult<UpdateCartResponse>


    @PUT("cart/api/v2/carts/{id}/products")
    suspend fun updateCartProductsById(
        @Path("id") id: String, @Query("city_id") cityId: String, @Body addProductToCartRequest: ProductInCartRequest
    ): ApiResult<UpdateCartResponse>

    @DELETE("cart/api/v2/carts/{id}/products")
    suspend fun removeProductsFromCart(
        @Path("id") cartId: String,
        @Query("product_id") productIds: List<String>,
        @Query("city_id") cityId: String
    ): ApiResult<UpdateCartResponse>


    /**
     * Adds go through the v3 cart routes, while updates and removals use v2. Both single and batch
     * adds return the whole cart.
     */
    @POST("cart/api/v3/carts/products")
    suspend fun addProductToCart(
        @Query("city_id") cityId: String,
        @Body body: AddProductToCartRequest
    ): ApiResult<GetCartResponse>

    @POST("cart/api/v3/carts/{cart_id}/products")
    suspend fun addProductsToCart(
        @Path("cart_id") cartId: String,
        @Query("city_id") cityId: String,
        @Body body: AddProductToCartRequest
    ): ApiResult<GetCartResponse>

    @POST("cart/api/v3/carts/productsBatch")
    suspend fun addProductsBatch(
        @Query("city_id") cityId: String,
        @Body body: ProductToCartRequestBatch
    ): ApiResult<GetCartResponse>

    @POST("cart/api/v3/carts/{cart_id}/productsBatch")
    suspend fun addProductsBatchToCart(
        @Path("cart_id") cartId: String,
        @Query("city_id") cityId: String,
        @Body body: ProductToCartRequestBatch
    ): ApiResult<GetCartResponse>


    /**
     * Shares the method and URL with updateCart, but sends a CartContentRequest and parses an
     * OrderResponse. The Kotlin method chosen therefore fixes both the body and how the reply is
     * read.
     */
    @PUT("cart/api/v2/carts")
    suspend fun updateCartContent(
        @Query("city_id") cityId: String,
        @Body requestBody: CartContentRequest
    ): ApiResult<OrderResponse>

    @GET("cart/api/v2/carts")
    suspend fun getCurrentCart(
        @Query("city_id") cityId: String
    ): ApiResult<GetCartResponse>

    /**
     * Moves the guest cart named by id into the signed-in caller's current cart.
     */
    @POST("cart/api/v2/carts/merge/{id}")
    suspend fun mergeCart(
        @Path("id") cartId: String,
        @Query("city_id") cityId: String
    ): ApiResult<GetCartResponse>

    @GET("cart/api/v2/carts/{id}")
    suspend fun getCartById(
        @Path("id") id: String,
        @Query("city_id") cityId: String
    ): ApiResult<GetCartResponse>
}
