package service

import kz.lanvotia.cart.data.models.order.StatusOrderResponse
import kz.lanvotia.data.models.requests.OrderBarcodeRequest
import kz.lanvotia.data.models.responses.OrderBarcodeResponse
import kz.lanvotia.mobile.data.model.CreateOrderForAirbaRequest
import kz.lanvotia.mobile.data.model.CreateOrderForSyraRenResponse
import kz.lanvotia.mobile.data.model.OrdersListResponse
import kz.lanvotia.mobile.data.model.change.OrderChangeDeliveryDateRequest
import kz.lanvotia.mobile.data.model.change.OrderDetailsRescheduleResponse
import okhttp3.ResponseBody
import result.ApiResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * The order service (OMS): the user's orders page by page, one order, its pickup barcode,
 * cancelling and rescheduling, and the Airba payment order. Paths as network2.OrdersApi names them.
 */
interface OrderService {

    /** page counts from 1; pageSize caps the page. */
    @GET("oms/api/v3/orders/history")
    suspend fun getOrders(
        @Query("page") page: Int,
        @Query("limit") pageSize: Int,
    ): ApiResult<OrdersListResponse>

    /** The orders in this state (OrderApi's desiredState). */
    @GET("oms/api/v3/orders/history")
    suspend fun getOrderHistory(@Query("status") desiredState: String): ApiResult<OrdersListResponse>

    @GET("oms/api/v3/orders/{id}")
    suspend fun getOrder(@Path("id") id: String): ApiResult<StatusOrderResponse>

    @POST("oms/api/v3/orders/{id}/cancel")
    suspend fun cancelOrder(@Path("id") orderNumber: String): ApiResult<Unit>

    /** A new pickup code for the order. */
    @POST("oms/api/v3/orders/{id}/barcode")
    suspend fun generateBarcode(@Path("id") orderNumber: String): ApiResult<OrderBarcodeResponse>

    /** The order's pickup code with a new expiry. */
    @POST("oms/api/v3/orders/{id}/barcode/refresh")
    suspend fun refreshBarcode(@Path("id") orderNumber: String): ApiResult<OrderBarcodeResponse>

    /** The pickup code as a PDF file. */
    @Streaming
    @POST("oms/api/v3/orders/barcode/pdf")
    suspend fun fetchBarcode(@Body orderBarcodeRequest: OrderBarcodeRequest): Response<ResponseBody>

    @GET("oms/api/v3/booking/delivery/reschedule_count/{id}")
    suspend fun getRescheduleCount(@Path("id") orderId: String): ApiResult<OrderDetailsRescheduleResponse>

    @POST("oms/api/v3/booking/delivery/reschedule")
    suspend fun changeDeliveryDate(@Body request: OrderChangeDeliveryDateRequest): ApiResult<Unit>

    @POST("payment/api/v1/orders")
    suspend fun createOrderForAirba(@Body request: CreateOrderForAirbaRequest): ApiResult<CreateOrderForSyraRenResponse>
}
