package app.city.data

import kotlinx.coroutines.flow.Flow
import result.ApiResult

interface CityDataSource {

    /**
     * Emits the stored user city, or null when none is saved.
     */
    fun observeUserCity(): Flow<String?>

    suspend fun fetchUserCity(): String?

    suspend fun saveUserCity(cityId: String, city: String): ApiResult<Unit>

}
