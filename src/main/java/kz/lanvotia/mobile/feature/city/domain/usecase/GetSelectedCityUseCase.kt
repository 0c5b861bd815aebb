/*
 * Reads the stored user city from the data source and loads that city from the repository; with
 * nothing stored it returns an UnknownError failure without a lookup.
 */
package kz.lanvotia.mobile.feature.city.domain.usecase

import app.city.data.CityDataSource
import app.city.repository.CityRepository
import city.model.City
import result.ApiResult

class GetSelectedCityUseCase(
    private val dataStore: CityDataSource,
    private val cityRepository: CityRepository,
) {
    suspend operator fun invoke(): ApiResult<City> {
        return dataStore.fetchUserCity()
            ?.let { cityRepository.getCityById(it) }
            ?: ApiResult.Failure.UnknownError("City is not set")
    }
}
