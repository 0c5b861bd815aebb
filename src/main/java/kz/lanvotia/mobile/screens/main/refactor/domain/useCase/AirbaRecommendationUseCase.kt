/*
 * Returns recommendations for the current city by comparing the stored city id with a fixed id. A
 * mismatch yields an empty success at once, while a match delegates to the recommendation fetch
 * with a fixed category id.
 */
package kz.lanvotia.mobile.screens.main.refactor.domain.useCase

import app.city.CityDataStoreHolder
import kz.lanvotia.domain.usecases.RecommendedUseCase
import kz.lanvotia.mobile.model.recommendationREES46.RecommendResult
import result.ApiResult

class AirbaRecommendationUseCase(
    val recommendedUseCase: RecommendedUseCase,
    val getCityIdUseCase: CityDataStoreHolder
) {
    suspend operator fun invoke(): ApiResult<RecommendResult> {
        val cityZeros = "5f5f1e3b4c8a49e692fefd70"
        // Recommendations are only requested for this one city; every other city gets an empty result
        return if (getCityIdUseCase.dataStore.getCityId() != cityZeros) {
            // Callers get a success wrapping a default RecommendResult, not an error, so they need
            // no separate branch for other cities.
            ApiResult.Success(RecommendResult(), null)
        } else {
            // The fetch's ApiResult, success or failure, goes back to the caller unchanged.
            recommendedUseCase.fetchRecommendations(
                categoryId = "2f44ae84bb58c0cd7c0ed0d1480d948f"
            )
        }
    }
}
