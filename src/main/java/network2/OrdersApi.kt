/*
 * Retrofit calls for order history, one order's status, creating a payment for an order, and
 * rescheduling delivery. Each call suspends and returns ApiResult. getOrdersHistory and
 * getOrdersByStatus use the same history path: one is paged by limit and skip, and the other is
 * filtered by status.
 */
package network2

import kz.lanvotia.cart.data.models.order.StatusOrderResponse
import kz.lanvotia.mobile.data.model.CreateOrderForSyraRenResponse
import kz.lanvotia.mobile.data.model.CreateOrderForAirbaRequest
import kz.lanvotia.mobile.data.model.OrdersListResponse
import kz.lanvotia.mobile.data.model.change.OrderChangeDeliveryDateRequest
import kz.lanvotia.mobile.data.model.change.OrderDetailsRescheduleResponse
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrdersApi {

    @GET("oms/api/v3/orders/history")
    suspend fun getOrdersHistory(
        @Query("limit") limit: Int,
        @Query("skip") skip: Int,
    ): ApiResult<OrdersListResponse>

    /**
     * A null status leaves the status parameter out of the request, so the history comes back
     * without that filter.
     */
    @GET("oms/api/v3/orders/history")
    suspend fun getOrdersByStatus(
        @Query("status") status: String?,
    ): ApiResult<OrdersListResponse>

    @GET("oms/api/v3/orders/{id}")
    suspend fun getOrder(@Path("id") id: String): ApiResult<StatusOrderResponse>

    @POST("payment/api/v1/orders")
    suspend fun createAirbaPayment(
        @Body createOrderForAirbaRequest: CreateOrderForAirbaRequest,
    ): ApiResult<CreateOrderForSyraRenResponse>

    @GET("oms/api/v3/booking/delivery/reschedule_count/{id}")
    suspend fun getRescheduleCount(@Path("id") orderId: String): ApiResult<OrderDetailsRescheduleResponse>

    /**
     * Declared as Unit, so only the outcome comes back, with no payload.
     */
    @POST("oms/api/v3/booking/delivery/reschedule")
    suspend fun rescheduleDelivery(@Body request: OrderChangeDeliveryDateRequest): ApiResult<Unit>
}
