/*
 * Asks the inventory repository for delivery options for the given products in the stored city,
 * then folds the options into one summary of dates and fast-delivery values. The summary keeps its
 * starting null or false values unless the onSuccess block runs.
 */
package kz.lanvotia.mobile.domain

import app.city.CityDataStoreHolder
import app.shop.ApproximateDeliveryDate
import analytics3.NullableIntPair
import inventory.InventoryRepository
import kz.lanvotia.domain.models.products.ProductCC
import mapping.toProductId
import result.onSuccess
import java.util.Date

class ApproximateDeliveryDateUseCase(
    private val getCityIdUseCase: CityDataStoreHolder,
    private val inventoryRepository: InventoryRepository,
) {
    suspend fun getApproximateDeliveryDate(
        productCCs: List<ProductCC>,
    ): ApproximateDeliveryDate {
        // Map product ids
        val productIds = productCCs.map { it.toProductId() }

        // A missing city id becomes an empty string through orEmpty, so the request is still sent.
        val deliveryOptionsResponse = inventoryRepository.getInventory(
            cityId = getCityIdUseCase.dataStore.getCityId().orEmpty(),
            productIds = productIds,
        )

        var deliveryDate: Date? = null
        var pickupDate: Date? = null
        var hasExpressDelivery = false
        var hasFastDelivery = false
        var fastDeliveryDays: NullableIntPair? = null
        deliveryOptionsResponse.onSuccess { deliveryOptions ->
            for (deliveryOption in deliveryOptions) {
                val possibleDeliveryDate = deliveryOption.deliveryDate
                // Keeps the latest date, not the earliest: for options dated the 3rd and the 5th,
                // the 5th wins because after() is true for it, and null dates are skipped.
                if (possibleDeliveryDate != null && (deliveryDate == null || possibleDeliveryDate.after(deliveryDate))) {
                    deliveryDate = possibleDeliveryDate
                }
                val possiblePickupDate = deliveryOption.pickupDate
                if (possiblePickupDate != null && (pickupDate == null || possiblePickupDate.after(pickupDate))) {
                    pickupDate = possiblePickupDate
                }

                // These flags and the fast range are overwritten on every pass, so the summary
                // holds the last option's values rather than a combination of all options.
                hasExpressDelivery = deliveryOption.hasExpressDelivery
                hasFastDelivery = deliveryOption.hasFastDelivery
                // A null range still yields a pair, with both ends null.
                deliveryOption.fastDeliveryRange.apply {
                    fastDeliveryDays = NullableIntPair(
                        this?.min,
                        this?.max,
                    )
                }
            }
        }

        return ApproximateDeliveryDate(
            deliveryDate = deliveryDate,
            pickupDate = pickupDate,
            hasExpressDelivery = hasExpressDelivery,
            hasFastDelivery = hasFastDelivery,
            fastDeliveryDate = fastDeliveryDays,
        )
    }
}
