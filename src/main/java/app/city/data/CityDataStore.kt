package app.city.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import result.ApiResult
import selection.CityData

// One DataStore per file and process, shared by every CityDataStore made from a Context.
private val Context.userCity: DataStore<Preferences> by preferencesDataStore(name = "user_city")

/**
 * The user's selected city (id and name), kept in the "user_city" DataStore so it outlives the
 * process.
 */
class CityDataStore(private val store: DataStore<Preferences>) : CityDataSource {

    constructor(context: Context) : this(context.userCity)

    companion object {
        private val cityIdKey = stringPreferencesKey("USER_CITY_ID")
        private val cityNameKey = stringPreferencesKey("USER_CITY_NAME")
    }

    override fun observeUserCity(): Flow<String?> = store.data.map { it[cityIdKey] }

    override suspend fun fetchUserCity(): String? = observeUserCity().first()

    override fun getUserCity(): Flow<CityData> = store.data.map { preferences ->
        val id = preferences[cityIdKey]
        if (id == null) CityData.None else CityData.SelectedCity(id, preferences[cityNameKey].orEmpty())
    }

    override suspend fun getCityId(): String? = fetchUserCity()

    override suspend fun saveUserCity(cityId: String, city: String): ApiResult<Unit> =
        try {
            store.edit {
                it[cityIdKey] = cityId
                it[cityNameKey] = city
            }
            ApiResult.Success(Unit, null)
        } catch (e: IOException) {
            ApiResult.Failure.UnknownError(e.message)
        }
}
