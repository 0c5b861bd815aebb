/*
 * Sends a promotion request to the PmsRepository together with the user's city, using an empty
 * string when no city is stored.
 */
package kz.lanvotia.domain.usecases.promotions

import app.city.data.CityDataSource
import repository.PmsRepository
import kz.lanvotia.domain.models.GetPromotionsResponse
import promotions.PromotionRequest
import result.ApiResult

class GetPromotionsUseCase(
    private val pmsRepository: PmsRepository,
    private val cityDataStore: CityDataSource
) {
    suspend fun getPromotions(request: PromotionRequest): ApiResult<GetPromotionsResponse> {
        val cityCode = cityDataStore.fetchUserCity() ?: ""
        return pmsRepository.getPromotions(request, cityCode)
    }
}
