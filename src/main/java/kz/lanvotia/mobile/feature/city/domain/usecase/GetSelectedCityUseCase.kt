package kz.lanvotia.mobile.feature.city.domain.usecase

import app.city.data.CityDataSource
import citymodel.City
import cityrepository.CityRepository
import result.ApiResult

class GetSelectedCityUseCase(
    private val dataStore: CityDataSource,
    private val cityRepository: CityRepository,
) {
    /**
     * Fails with UnknownError when no user city is stored; otherwise returns the repository
     * result.
     */
    suspend operator fun invoke(): ApiResult<City> {
        return dataStore.fetchUserCity()
            ?.let {
                // The repository result is re-wrapped with a non-null city.
                cityRepository.getCity(it).map { city -> city!! }
            }
            ?: ApiResult.Failure.UnknownError("City is not set")
    }
}
