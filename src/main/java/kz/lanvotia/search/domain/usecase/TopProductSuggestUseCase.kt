/*
 * Fetches top product suggestions for a client and session, scoped to the city id read from the
 * data store on each call.
 */
package kz.lanvotia.search.domain.usecase

import app.city.CityDataStoreHolder
import repository.SearchProductRepository
import result.ApiResult
import superapp.models.TopProductSuggestsResult

class TopProductSuggestUseCase(
    @JvmField val cityIdUseCase: CityDataStoreHolder,
    @JvmField val searchProductRepository: SearchProductRepository
) {

    suspend fun suggestTopProducts(
        clientId: String,
        sessionId: String
    ): ApiResult<TopProductSuggestsResult> {
        // The city id is passed on as returned, possibly null, with no empty-string fallback as in
        // `loadProductOrServiceList`.
        return searchProductRepository.topProductSuggestions(
            clientId = clientId,
            sessionId = sessionId,
            cityId = cityIdUseCase.dataStore.getCityId()
        )
    }
}
