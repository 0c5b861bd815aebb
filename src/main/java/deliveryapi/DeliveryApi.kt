package deliveryapi

import kz.lanvotia.data.models.DeliveryZoneResponse
import kz.lanvotia.data.models.inventory.CheckoutInventoryRequest
import kz.lanvotia.data.models.inventory.DeliveryInventoryRescheduleResponse
import kz.lanvotia.domain.models.inventory.CheckoutInventoryBasicResponse
import kz.lanvotia.domain.models.inventory.CheckoutInventoryResponse
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The OMS booking service's delivery calls as DeliveryRepositoryImpl makes them: the delivery
 * options of a set of products in a city (the same path as api.DeliveryInventoryApi), one product's
 * availability, new delivery dates for an order, and a city's courier delivery zone.
 */
interface DeliveryApi {
    @POST("oms/api/v3/booking/delivery/options")
    suspend fun getInventory(@Body request: CheckoutInventoryRequest): ApiResult<List<CheckoutInventoryResponse>>

    @POST("oms/api/v3/booking/delivery/availability")
    suspend fun getAvailabilityInventory(@Body request: CheckoutInventoryRequest): ApiResult<CheckoutInventoryBasicResponse>

    @POST("oms/api/v3/booking/delivery/reschedule")
    suspend fun reschedule(@Body request: CheckoutInventoryRequest): ApiResult<DeliveryInventoryRescheduleResponse>

    @GET("oms/api/v3/booking/delivery/zones/{cityId}")
    suspend fun getDeliveryZones(@Path("cityId") cityId: String): ApiResult<DeliveryZoneResponse>
}
