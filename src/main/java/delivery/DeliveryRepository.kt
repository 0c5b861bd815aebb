package delivery

import app.checkout2.OrderSummary
import app.checkout2.SlotCalendar
import city.model.City
import delivery.slots.AvailableSlotsRange
import delivery.slots.DeliveryGroups
import kz.lanvotia.domain.models.inventory.CheckoutInventoryBasicResponse
import kz.lanvotia.domain.models.inventory.CheckoutInventoryResponse
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import result.ApiResult
import zones.NamedPolygon

/**
 * Delivery of the cart or a product in the user's city: availability (the product page's
 * availability block), delivery options, pickup stores and points, courier slots and groups, new
 * dates for an order, the city's courier zone (DeliveryRepositoryImpl).
 */
interface DeliveryRepository {
    suspend fun getAvailabilityInventory(cityId: String): ApiResult<CheckoutInventoryBasicResponse>
    suspend fun deliveryZones(cityId: String): ApiResult<NamedPolygon>
    suspend fun reschedule(orderSummary: OrderSummary): ApiResult<SlotCalendar>
    suspend fun splitDelivery(productIds: ArrayList<String>, isTradeIn: Boolean): DeliveryGroups?
    suspend fun loadDeliveryInfo(isTradeIn: Boolean, forceReload: Boolean): List<CheckoutInventoryResponse>?
    suspend fun loadPickupStores(
        isTradeIn: Boolean,
        cities: List<City>,
        productId: String?,
        forceReload: Boolean
    ): ApiResult<List<StoreAdapterModel>>
    suspend fun loadSlotsForAll(isTradeIn: Boolean): AvailableSlotsRange
}
