package app.city.data

import kotlinx.coroutines.flow.Flow
import result.ApiResult
import selection.CityData

interface CityDataSource {

    /**
     * Emits the stored user city, or null when none is saved.
     */
    fun observeUserCity(): Flow<String?>

    suspend fun fetchUserCity(): String?

    /**
     * Emits the stored city with its name, or CityData.None when none is saved.
     */
    fun getUserCity(): Flow<CityData>

    suspend fun getCityId(): String?

    suspend fun saveUserCity(cityId: String, city: String): ApiResult<Unit>

}
