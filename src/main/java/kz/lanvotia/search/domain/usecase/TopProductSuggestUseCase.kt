package kz.lanvotia.search.domain.usecase

import app.city.CityDataStoreHolder
import repository.SearchProductRepository
import result.ApiResult
import models.TopProductSuggestResult

class TopProductSuggestUseCase(
    @JvmField val cityIdUseCase: CityDataStoreHolder,
    @JvmField val searchProductRepository: SearchProductRepository
) {

    suspend fun suggestTopProducts(
        query: String,
        region: String
    ): ApiResult<TopProductSuggestResult> {
        // The city id is forwarded as read, possibly null, unlike the product list use case, which
        // replaces null with an empty string.
        return searchProductRepository.getTopProductSuggest(
            query = query,
            region = region,
            city = cityIdUseCase.dataStore.getId()
        )
    }
}
