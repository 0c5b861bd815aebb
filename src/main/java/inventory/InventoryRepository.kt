package inventory

import result.ApiResult
import java.util.Date

/** When the given products can be delivered or picked up in a city (the product page's delivery dates). */
interface InventoryRepository {
    suspend fun getInventory(cityId: String, productIds: List<String>): ApiResult<List<DeliveryOption>>

    /** One product's delivery: the dates it can be delivered or picked up, and the fast options it has. */
    data class DeliveryOption(
        val sku: String,
        val deliveryDate: Date?,
        val pickupDate: Date?,
        val hasExpressDelivery: Boolean,
        val hasFastDelivery: Boolean,
        val fastDeliveryRange: DaysRange?,
    )

    /** A delivery time in days, from [min] to [max]. */
    data class DaysRange(val min: Int?, val max: Int?)
}
