package inventory

import api.DeliveryInventoryApi
import kz.lanvotia.data.repositories.parseDate
import kz.lanvotia.domain.models.inventory.DeliveryPickupDatesProductsRequest
import kz.lanvotia.domain.models.inventory.DeliveryPickupDatesRequest
import result.ApiResult
import result.map

/**
 * The delivery options of single products in a city (one of each, as the product page and its
 * promotions show them), from the OMS delivery dates of [DeliveryInventoryApi].
 */
class InventoryRepositoryImpl(
    private val deliveryInventoryApi: DeliveryInventoryApi,
) : InventoryRepository {

    override suspend fun getInventory(
        cityId: String,
        productIds: List<String>,
    ): ApiResult<List<InventoryRepository.DeliveryOption>> {
        val request = DeliveryPickupDatesRequest(
            cityId = cityId,
            products = productIds.map { DeliveryPickupDatesProductsRequest(sku = it, quantity = 1, merchantTypeCode = "") },
        )
        return deliveryInventoryApi.deliveryPickupDates(request).map { response ->
            response.orEmpty().map {
                InventoryRepository.DeliveryOption(
                    sku = it.sku.orEmpty(),
                    deliveryDate = it.deliveryMinDate?.takeIf { date -> date.isNotBlank() }?.parseDate(),
                    pickupDate = it.pickupDate?.takeIf { date -> date.isNotBlank() }?.parseDate(),
                    hasExpressDelivery = it.hasExpressDelivery ?: false,
                    hasFastDelivery = it.hasFastDelivery ?: false,
                    fastDeliveryRange = it.deliveryTime?.let { time -> InventoryRepository.DaysRange(time.minDays, time.maxDays) },
                )
            }
        }
    }
}
