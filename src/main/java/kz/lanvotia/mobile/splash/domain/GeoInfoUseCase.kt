package kz.lanvotia.mobile.splash.domain

import app.city.CityLocationUseCase
import app.city.CityRepositoryHolder
import citymodel.City
import geo.GeoInfoHolder
import network.AppSettingsStore
import result.ApiResult

/**
 * Gets the city from geo info and, if one of the known cities matches it,
 * passes that city to changeCityUseCase.
 */
class GeoInfoUseCase(
    private val repository: GeoInfoHolder,
    private val appInfoDataSource: AppSettingsStore,
    private val changeCityUseCase: CityLocationUseCase,
    private val getCitiesUseCase: CityRepositoryHolder
) {

    suspend operator fun invoke() {
        // Continue only when the data source reports 0
        if (appInfoDataSource.checkGeoPermission() != 0) return
        val response = repository.fetchGeoCity()
        if (response !is ApiResult.Success) return
        // Both casts throw ClassCastException if the payload types differ, instead of returning
        // quietly.
        val geoCity = response.value as String
        val citiesResponse = getCitiesUseCase.getCities()
        if (citiesResponse is ApiResult.Success) {
            (citiesResponse.value as List<City>).firstOrNull { it.name?.contains(geoCity) == true }?.let {
                changeCityUseCase.updateCityLocation(it.id, it.code, it.latitude, it.longitude)
            }
        }
    }

}
