package kz.lanvotia.mobile.splash.domain

import app.city.CityLocationUseCase
import app.city.CityRepositoryHolder
import repository.GeoInfoRepository
import network.AppSettingsStore
import result.ApiResult

/**
 * Gets the city from geo info and, if one of the known cities matches it,
 * passes that city to changeCityUseCase.
 */
class GeoInfoUseCase(
    private val repository: GeoInfoRepository,
    private val appInfoDataSource: AppSettingsStore,
    private val changeCityUseCase: CityLocationUseCase,
    private val getCitiesUseCase: CityRepositoryHolder
) {

    suspend operator fun invoke() {
        // Continue only when the data source reports 0
        if (appInfoDataSource.getEntryCount() != 0) return
        val response = repository.geoInfo()
        if (response !is ApiResult.Success) return
        val geoCity = response.value
        val citiesResponse = getCitiesUseCase.cityRepository.getCities(false)
        if (citiesResponse is ApiResult.Success) {
            citiesResponse.value.firstOrNull { it.name?.contains(geoCity) == true }?.let {
                changeCityUseCase(it.id, it.name.orEmpty(), it.magentoId, it.slug)
            }
        }
    }

}
