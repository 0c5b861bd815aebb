/*
 * Loads promotions from the repository for a request and then adds delivery and pickup dates to
 * the products inside them from the inventory repository. Product ids are gathered from every
 * promotion result, and one inventory call is made for all of them in the user's city. Matching
 * products are changed in place, so the returned ApiResult is the object the repository produced.
 * A failure, null data or an empty product list skips the inventory call.
 */
package kz.lanvotia.domain.usecases.promotions

import app.city.CityDataStoreHolder
import inventory.InventoryRepository
import repository.PromotionsRepository
import kz.lanvotia.domain.models.GetPromotionsRequest
import kz.lanvotia.domain.models.GetPromotionsResponse
import mapping.toProductId
import result.ApiResult

class GetProductPromotionsUseCase(
    private val repository: PromotionsRepository,
    private val getCityIdUseCase: CityDataStoreHolder,
    private val inventoryRepository: InventoryRepository
) {
    suspend fun fetchPromotions(request: GetPromotionsRequest): ApiResult<GetPromotionsResponse?> {
        val apiResult = repository.getPromotions(productFilter = request)
        if (apiResult is ApiResult.Success) {
            // A success whose data is null is returned unchanged.
            val promotions = apiResult.data ?: return apiResult
            val ccs = promotions.promotions
                .mapNotNull { it.result }
                .flatMap { it.products.orEmpty() }
                .map { it.toProductId() }
            // With no products there is nothing to add dates to, so no inventory request is sent.
            if (ccs.isEmpty()) return apiResult
            val cityId = getCityIdUseCase.dataStore.fetchUserCity() ?: ""
            val inventoryListApiResult = inventoryRepository.getInventory(
                cityId = cityId,
                productIds = ccs
            )
            // An inventory failure is ignored, and the promotions are returned without dates.
            if (inventoryListApiResult is ApiResult.Success) {
                val inventoryList = inventoryListApiResult.data
                // Copy delivery and pickup dates onto the products with the same sku
                inventoryList.forEach { inventory ->
                    promotions.promotions
                        .mapNotNull { it.result }
                        .forEach { result ->
                            result.products?.forEach { cc ->
                                if (inventory.sku == cc.sku) {
                                    // Every product in every result is compared with each
                                    // inventory entry, so all products sharing an sku get the
                                    // dates. If two inventory entries share an sku, the later one
                                    // wins.
                                    cc.deliveryDate = inventory.deliveryDate
                                    cc.pickupDate = inventory.pickupDate
                                }
                            }
                        }
                }
            }
        }
        return apiResult
    }
}
