/*
 * Declares the Retrofit endpoints the app uses for carts, promotions, orders, checkout,
 * installment-loan applications, bonuses, app ratings, remote configs and push status. Most
 * methods return Deferred<Response<T>>, so the Retrofit instance needs a call adapter that wraps
 * each call in a Deferred; callers await it and then check the Response for success. A few methods
 * are suspend functions, and one returns ApiResult, which needs its own adapter. Paths in the
 * annotations resolve against the base URL, while @Url methods take a URL the caller builds.
 */
package app.network.api

import kotlin.Unit
import kz.lanvotia.cart.data.models.cartcontent.CartContentResponse
import kz.lanvotia.cart.data.models.checkoutinfo.CheckoutInfoRequest
import kz.lanvotia.cart.data.models.order.StatusOrderResponse
import kz.lanvotia.domain.models.GetPromotionsResponse
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.preorder.PreOrderRequest
import kz.lanvotia.mobile.model.BaseResponse
import kz.lanvotia.mobile.model.bonus.Bonus
import kz.lanvotia.mobile.model.cart.AddProductToCartRequest
import kz.lanvotia.mobile.model.cart.CreateCartRequest
import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities
import kz.lanvotia.mobile.model.cart.UpdateCartResponse
import kz.lanvotia.mobile.model.checkout.credit.UpdateOrderStatusRequest
import kz.lanvotia.mobile.model.checkout.credit.UpdateOrderStatusResponse
import kz.lanvotia.mobile.model.checkout.order.DelegatedOrderStatusRequest
import kz.lanvotia.mobile.model.checkout.elneDor.ApplicationDocumentResponse
import kz.lanvotia.mobile.model.checkout.elneDor.ApplicationDocumentsResponse
import kz.lanvotia.mobile.model.checkout.elneDor.CreateApplicationRequest
import kz.lanvotia.mobile.model.checkout.elneDor.CreateApplicationResponse
import kz.lanvotia.mobile.model.checkout.elneDor.IssueLoanRequest
import kz.lanvotia.mobile.model.checkout.elneDor.LoanConditionsResponse
import kz.lanvotia.mobile.model.checkout.elneDor.OrderStatusResponse
import kz.lanvotia.mobile.model.checkout.elneDor.PaymentPlanResponse
import kz.lanvotia.mobile.model.checkout.elneDor.ElneDorApplication
import kz.lanvotia.mobile.model.checkout.elneDor.ElneDorApplicationResponse
import kz.lanvotia.mobile.model.configDiscovery.configs.GetConfigsResponse
import kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints.GetServicePointsResponse
import kz.lanvotia.mobile.model.configDiscovery.promos.GetPromoByIdResponse
import kz.lanvotia.mobile.model.configDiscovery.promos.GetPromosResponse
import kz.lanvotia.mobile.model.push.PushStatus
import kz.lanvotia.mobile.model.rate.AppRatingStatusResponse
import kz.lanvotia.mobile.model.rate.RateRequest
import kotlinx.coroutines.Deferred
import result.ApiResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Cart calls come in pairs. The header variant finds the cart through the Authorization token. The
 * {id} variant finds it through the cart id in the path and sends no token.
 */
interface MobileApi {

    /**
     * Fetches the cart tied to the token, with prices and availability scoped by city_id.
     */
    @GET("cart/api/v2/carts")
    fun getCarts(
        @Header(value = "Authorization") jwtToken: String,
        @Query("city_id") cityId: String
    ): Deferred<Response<Cart>>


    @POST("cart/api/v2/carts")
    fun createCart(): Deferred<Response<CreateCartRequest?>>

    /**
     * Sends no Authorization header, so the cart id alone picks the cart.
     */
    @GET("cart/api/v2/carts/{id}")
    fun getCart(
        @Path("id") id: String,
        @Query("city_id") cityId: String
    ): Deferred<Response<Cart>>

    @PUT("cart/api/v2/carts/products")
    fun addProductToCart(
        @Header(value = "Authorization") jwtToken: String,
        @Query("city_id") cityId: String,
        @Body addProductToCartRequest: AddProductToCartRequest
    ): Deferred<Response<UpdateCartResponse>>

    /**
     * Takes the same request body as addProductToCart, but the cart is named in the path instead
     * of by token.
     */
    @PUT("cart/api/v2/carts/{id}/products")
    fun addProductToExistingCart(
        @Path("id") id: String,
        @Query("city_id") cityId: String,
        @Body addProductToCartRequest: AddProductToCartRequest
    ): Deferred<Response<UpdateCartResponse>>

    /**
     * The only cart call that sends both a cart id and a token. It returns the whole Cart rather
     * than an UpdateCartResponse.
     */
    @POST("cart/api/v2/carts/merge/{id}")
    fun mergeCart(
        @Header(value = "Authorization") jwtToken: String,
        @Path("id") cartId: String,
        @Query("city_id") cityId: String
    ): Deferred<Response<Cart>>

    /**
     * DELETE carries no body, so the product goes in the product_id query. For example, id "c1",
     * product "p9" and city "2" give carts/c1/products?product_id=p9&city_id=2.
     */
    @DELETE("cart/api/v2/carts/{id}/products")
    fun removeProductFromCartById(
        @Path("id") cartId: String,
        @Query("product_id") productId: String,
        @Query("city_id") cityId: String
    ): Deferred<Response<UpdateCartResponse>>

    @DELETE("cart/api/v2/carts/products")
    fun removeProductFromCart(
        @Header(value = "Authorization") jwtToken: String,
        @Query("product_id") productId: String,
        @Query("city_id") cityId: String
    ): Deferred<Response<UpdateCartResponse>>

    @POST("cart/api/v3/carts/products")
    fun addProductWithRelatedToCart(
        @Header(value = "Authorization") jwtToken: String,
        @Query("city_id") cityId: String,
        @Body productWithRelatedEntities: ProductWithRelatedEntities?
    ): Deferred<Response<UpdateCartResponse>>

    @POST("cart/api/v3/carts/{id}/products")
    fun addProductWithRelatedToCartById(
        @Path("id") id: String,
        @Query("city_id") cityId: String,
        @Body productWithRelatedEntities: ProductWithRelatedEntities?
    ): Deferred<Response<UpdateCartResponse>>


    @GET("pms/api/v1/promotions")
    fun getPromotions(
        @Query("city_id") cityId: String,
        @Query("main_entity_type") mainEntityType: String,
        @Query("is_required") isRequired: Boolean?,
        @Query("products_sum") productsSum: Int?,
        @Query("products_amount") productsAmount: Int?,
        @Query("sku") sku: String?,
        @Query("brand") brand: String?,
        @Query("categories") categories: String?,
        @Query("is_preorder") isPreorder: Boolean?
    ): Deferred<Response<GetPromotionsResponse>>

    /**
     * The caller supplies the full URL. An absolute URL replaces the base URL for this call only.
     */
    @GET
    fun getPaymentPlan(
        @Url url: String,
        @Header(value = "Authorization") token: String
    ): Deferred<Response<PaymentPlanResponse>>

    /**
     * The amount query is appended to the caller's URL. For example, ".../conditions" with 150000
     * becomes ".../conditions?amount=150000", and Retrofit joins it with & if the URL already has
     * a query.
     */
    @GET
    fun getLoanConditions(
        @Url url: String,
        @Header(value = "Authorization") token: String,
        @Query("amount") amount: Int
    ): Deferred<Response<LoanConditionsResponse>>

    @POST
    fun activateBonus(
        @Url url: String,
        @Header(value = "Authorization") jwtToken: String
    ): Deferred<Response<Bonus>>

    /**
     * Returns a CreateApplicationResponse. getInstallmentApplicationResult then reads the outcome
     * through its own URL.
     */
    @POST
    fun createInstallmentApplication(
        @Url url: String,
        @Header(value = "Authorization") token: String,
        @Body request: CreateApplicationRequest
    ): Deferred<Response<CreateApplicationResponse>>

    @GET
    fun getInstallmentApplicationResult(
        @Url url: String,
        @Header(value = "Authorization") token: String
    ): Deferred<Response<ElneDorApplicationResponse>>

    /**
     * Same path, method and parameters as getOrderDetails, so the two return identical data.
     */
    @GET("oms/api/v3/orders/{id}")
    fun getOrderInfo(
        @Header(value = "Authorization") jwtToken: String,
        @Path(value = "id") orderId: String
    ): Deferred<Response<StatusOrderResponse>>

    @GET("oms/api/v3/orders/{id}")
    fun getOrderDetails(
        @Header(value = "Authorization") jwtToken: String,
        @Path(value = "id") orderId: String
    ): Deferred<Response<StatusOrderResponse>>

    /**
     * The response body is parsed as a Cart, not as an order type.
     */
    @POST("preorder/api/v2/preorders/orders")
    fun createPreorder(
        @Header(value = "Authorization") jwtToken: String,
        @Body request: PreOrderRequest
    ): Deferred<Response<Cart>>

    /**
     * PUT on the order path, while updateDelegatedOrderStatus uses POST on the same path with a
     * different request body. The HTTP method decides which one the server handles.
     */
    @PUT("oms/api/v3/orders/{id}")
    fun updateOrderStatus(
        @Header(value = "Authorization") jwtToken: String,
        @Path(value = "id") orderId: String,
        @Body request: UpdateOrderStatusRequest
    ): Deferred<Response<UpdateOrderStatusResponse>>

    /**
     * A suspend function, so Retrofit runs it without the Deferred adapter. It must be called from
     * a coroutine, and a null body means the server sent no content.
     */
    @POST("checkout/api/v1/preorders/checkout")
    suspend fun checkoutPreorder(
        @Header(value = "Authorization") jwtToken: String,
        @Body checkoutInfo: CheckoutInfoRequest
    ): Response<CartContentResponse?>

    /**
     * Reads the same order resource as getOrderInfo but sends no Authorization header.
     */
    @GET("oms/api/v3/orders/{id}")
    suspend fun fetchOrder(
        @Path(value = "id") orderId: String
    ): Response<StatusOrderResponse?>

    @POST("oms/api/v3/orders/{id}")
    fun updateDelegatedOrderStatus(
        @Header(value = "Authorization") jwtToken: String,
        @Path(value = "id") orderId: String,
        @Body request: DelegatedOrderStatusRequest
    ): Deferred<Response<StatusOrderResponse?>>

    /**
     * The body is typed Unit?, so only the status code carries information.
     */
    @POST("feedback/api/v1/appRatings")
    fun submitAppRating(
        @Header(value = "Authorization") jwtToken: String,
        @Body request: RateRequest
    ): Deferred<Response<Unit?>>

    @GET("feedback/api/v1/appRatings/statuses")
    fun getAppRatingStatus(
        @Header(value = "Authorization") jwtToken: String
    ): Deferred<Response<AppRatingStatusResponse?>>

    /**
     * Reads the application through a caller-built URL, like the other loan calls, with the token
     * in its own parameter.
     */
    @GET
    fun getElneDorApplication(
        @Url url: String,
        @Header(value = "Authorization") token: String
    ): Deferred<Response<ElneDorApplication>>

    /**
     * PUT with an IssueLoanRequest body. Success is judged only from the Response status, since
     * the body is Unit?.
     */
    @PUT
    fun issueLoan(
        @Url url: String,
        @Header(value = "Authorization") token: String,
        @Body request: IssueLoanRequest
    ): Deferred<Response<Unit?>>

    /**
     * Both the order id and the action id are path segments. For example, "o5" and "cancel" give
     * oms/api/v3/orders/o5/actions/cancel.
     */
    @PUT("oms/api/v3/orders/{id}/actions/{actionId}")
    fun performOrderAction(
        @Header(value = "Authorization") jwtToken: String,
        @Path(value = "id") orderId: String,
        @Path(value = "actionId") actionId: String
    ): Deferred<Response<BaseResponse>>

    /**
     * Takes no parameters or token, so it can run before the user logs in.
     */
    @GET("config-discovery/api/v1/configs")
    fun getConfigs(): Deferred<Response<GetConfigsResponse?>>

    /**
     * Sends no Authorization header, so the URL itself must identify the target. The Void? type
     * drops any response body.
     */
    @PUT
    fun updatePushStatus(
        @Url url: String,
        @Body pushStatus: PushStatus
    ): Deferred<Response<Void?>>

    @GET("config-discovery/api/v1/promotions")
    fun getPromos(): Deferred<Response<GetPromosResponse?>>

    /**
     * The id is placed in the path, and the body is nullable when the server returns none.
     */
    @GET("config-discovery/api/v1/promotions/{id}")
    fun getPromoById(@Path(value = "id") id: String): Deferred<Response<GetPromoByIdResponse?>>

    /**
     * deleteByUrl, updateByUrl and submitByUrl send only a URL and a token with no body. The
     * caller's URL decides which resource is affected.
     */
    @DELETE
    fun deleteByUrl(
        @Url url: String,
        @Header(value = "Authorization") token: String
    ): Deferred<Response<Unit?>>

    @PUT
    fun updateByUrl(
        @Url url: String,
        @Header(value = "Authorization") token: String
    ): Deferred<Response<Unit?>>

    /**
     * Unlike deleteByUrl and updateByUrl, this call parses a BaseResponse from the body.
     */
    @POST
    fun submitByUrl(
        @Url url: String,
        @Header(value = "Authorization") jwtToken: String
    ): Deferred<Response<BaseResponse?>>

    @GET
    fun getApplicationDocuments(
        @Url url: String,
        @Header(value = "Authorization") token: String
    ): Deferred<Response<ApplicationDocumentsResponse?>>

    @GET
    fun getApplicationDocument(
        @Url url: String,
        @Header(value = "Authorization") token: String
    ): Deferred<Response<ApplicationDocumentResponse?>>

    /**
     * Parses an OrderStatusResponse from the caller's URL. prettierIssuingRequestQuery has the
     * same shape.
     */
    @GET
    fun getOrderStatusByUrl(
        @Url url: String,
        @Header(value = "Authorization") token: String
    ): Deferred<Response<OrderStatusResponse?>>

    // TechnoApi's names for the cart's token calls and the loan service's url-driven calls above.
    @PUT("cart/api/v2/carts/products")
    fun addProductToCartSuspended(
        @Header(value = "Authorization") jwtToken: String,
        @Query("city_id") cityId: String,
        @Body addProductToCartRequest: AddProductToCartRequest
    ): Deferred<Response<UpdateCartResponse>>

    /**
     * Despite the name, this is not a suspend function. It returns a Deferred that the caller must
     * await.
     */
    @DELETE("cart/api/v2/carts/products")
    fun removeProductFromCartSuspended(
        @Header(value = "Authorization") jwtToken: String,
        @Query("product_id") productId: String,
        @Query("city_id") cityId: String
    ): Deferred<Response<UpdateCartResponse>>

    /**
     * Same request and response shape as getOrderStatusByUrl.
     */
    @GET
    fun prettierIssuingRequestQuery(@Url url: String, @Header(value = "Authorization") token: String): Deferred<Response<OrderStatusResponse?>>

    @GET
    fun getDocuments(@Url url: String, @Header(value = "Authorization") token: String): Deferred<Response<ApplicationDocumentsResponse?>>

    /**
     * Issues a GET and parses ElneDorApplication, the same shape as getElneDorApplication.
     */
    @GET
    fun uploadTechnoDocument(@Url url: String, @Header(value = "Authorization") token: String): Deferred<Response<ElneDorApplication>>

    @GET
    fun getDocument(@Url url: String, @Header(value = "Authorization") token: String): Deferred<Response<ApplicationDocumentResponse?>>

    /**
     * Same shape as getPaymentPlan, parsing a PaymentPlanResponse from the caller's URL.
     */
    @GET
    fun getPaymentsScheduleVTB(@Url url: String, @Header(value = "Authorization") token: String): Deferred<Response<PaymentPlanResponse>>

    /**
     * Same shape as issueLoan: a PUT with an IssueLoanRequest body and no typed response.
     */
    @PUT
    fun createIssuingRequestVTB(
        @Url url: String,
        @Header(value = "Authorization") token: String,
        @Body request: IssueLoanRequest
    ): Deferred<Response<Unit?>>

    /**
     * The body is typed Any?, so its structure depends on the converter, and callers must inspect
     * it at runtime.
     */
    @GET("katalog/api/v1/menu/last-update")
    fun getMenuLastUpdate(): Deferred<Response<Any?>>

    /**
     * Same request and response types as checkoutPreorder, but posted to the orders path instead
     * of preorders.
     */
    @POST("checkout/api/v1/orders/checkout")
    suspend fun checkoutOrder(
        @Header(value = "Authorization") jwtToken: String,
        @Body checkoutInfo: CheckoutInfoRequest
    ): Response<CartContentResponse?>

    /**
     * Returns ApiResult directly, so success and failure arrive wrapped by whatever adapter the
     * Retrofit instance registers for ApiResult. is_active is non-null and is therefore always
     * sent.
     */
    @GET("config-discovery/api/v1/service_points/query")
    suspend fun getServicePoints(
        @Query("city_id") cityId: String,
        @Query("is_active") isActive: Boolean
    ): ApiResult<GetServicePointsResponse>
}
