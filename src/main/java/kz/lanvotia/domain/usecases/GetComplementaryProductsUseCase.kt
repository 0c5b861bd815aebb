/*
 * Fetches complementary product cards for a SKU in the current city and returns the repository's
 * ApiResult unchanged.
 */
package kz.lanvotia.domain.usecases

import analytics3.ProductCard
import app.city.CityDataStoreHolder
import repository.ProductRepository
import result.ApiResult
import valuetypes.Sku

class GetComplementaryProductsUseCase(
    private val productsRepository: ProductRepository,
    private val cityIdUseCase: CityDataStoreHolder,
) {
    suspend operator fun invoke(productSku: String): ApiResult<List<ProductCard>> {
        val cityId = cityIdUseCase.dataStore.getCityId().orEmpty()
        // The raw string is wrapped in Sku here, and an absent city id goes out as an empty
        // string.
        return productsRepository.fetchComplementary(
            sku = Sku(productSku),
            cityId = cityId
        )
    }
}
