/*
 * Fetches stock information for a SKU, reading the current city id at call time and passing an
 * empty string when none is stored.
 */
package kz.lanvotia.domain.usecases

import app.city.CityDataStoreHolder
import kz.lanvotia.domain.models.inventory.GetInventoryResponse
import repository.ProductRepository
import result.ApiResult

class GetInventoryUseCase(
    private val repository: ProductRepository,
    private val getCityIdUseCase: CityDataStoreHolder,
) {
    suspend operator fun invoke(
        productSku: String,
    ): ApiResult<GetInventoryResponse> = repository.getInventory(
        cityId = getCityIdUseCase.dataStore.getCityId().orEmpty(),
        sku = productSku,
    )
}
