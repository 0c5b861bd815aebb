package app.city.repository

import city.model.City
import result.ApiResult

/**
 * The cities the store serves: cached on the device and refreshed from the server.
 */
interface CityRepository {
    suspend fun getCityById(cityId: String): ApiResult<City>

    suspend fun getCities(forceRefresh: Boolean): ApiResult<List<City>>
}
