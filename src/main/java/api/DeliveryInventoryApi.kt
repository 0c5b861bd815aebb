package api

import kz.lanvotia.data.models.inventory.CheckoutInventoryRequest
import kz.lanvotia.domain.models.inventory.CheckoutInventoryResponse
import kz.lanvotia.domain.models.inventory.DeliveryPickupDatesRequest
import kz.lanvotia.domain.models.inventory.DeliveryPickupDatesResponse
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Delivery and pickup of a set of products in a city (the OMS booking service beside
 * oms/api/v3/booking/delivery/reschedule): the delivery options with the stores and pickup points
 * that hold the products, and each product's delivery dates.
 */
interface DeliveryInventoryApi {
    @POST("oms/api/v3/booking/delivery/options")
    suspend fun checkoutInventory(@Body request: CheckoutInventoryRequest): ApiResult<List<CheckoutInventoryResponse>>

    @POST("oms/api/v3/booking/delivery/dates")
    suspend fun deliveryPickupDates(@Body request: DeliveryPickupDatesRequest): ApiResult<List<DeliveryPickupDatesResponse>?>
}
