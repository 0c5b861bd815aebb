package delivery

import kz.lanvotia.domain.models.inventory.CheckoutInventoryBasicResponse
import result.ApiResult

/** Where a product is available in a city: its stores and delivery options (the product page's availability block). */
interface DeliveryRepository {
    suspend fun getAvailabilityInventory(cityId: String): ApiResult<CheckoutInventoryBasicResponse>
}
