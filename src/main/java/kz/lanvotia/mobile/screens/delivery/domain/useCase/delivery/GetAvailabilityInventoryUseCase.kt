/*
 * Loads pickup inventory availability for a city from the delivery repository and returns the
 * repository's ApiResult unchanged.
 */
package kz.lanvotia.mobile.screens.delivery.domain.useCase.delivery

import delivery.DeliveryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kz.lanvotia.domain.models.inventory.CheckoutInventoryBasicResponse
import result.ApiResult

class GetAvailabilityInventoryUseCase(
    private val deliveryRepository: DeliveryRepository
) {

    suspend operator fun invoke(cityId: String): ApiResult<CheckoutInventoryBasicResponse> {
        // Runs the repository call on the IO dispatcher, whatever dispatcher the caller uses.
        return withContext(Dispatchers.IO) {
            deliveryRepository.getAvailabilityInventory(
                cityId
            )
        }
    }
}
