/*
 * Decides when to re-fetch the city list and reports, through one shared state flow, whether the
 * stored city id is missing from that list. invoke() calls update() when no city id is stored, on
 * the first day of the month, or when the remote "cities_migration_version" is newer than the
 * saved one; otherwise it returns the flow untouched. update() fetches the cities, then either
 * raises the flag or saves the matching city's magentoId.
 */
package kz.lanvotia.mobile.domain

import app.city.CityDataStoreHolder
import app.core.AppPreferences
import app.city.repository.CityRepository
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.tasks.await
import result.ApiResult
import timber.log.Timber
import java.util.Calendar
import kz.lanvotia.mobile.datastore.CityVersionDataStore

class GetSelectedCity(
    private val dataStore: CityVersionDataStore,
    private val sharedPrefManager: AppPreferences,
    private val cityRepository: CityRepository,
    private val getCityIdUseCase: CityDataStoreHolder
) {
    // Set to true when the stored city id is not among the fetched cities
    private val _isCitySelected = MutableStateFlow(false)

    // Whether the last update() call got the city list
    private var citiesFetched = false

    suspend operator fun invoke(): StateFlow<Boolean>  {

        val currentCityId = getCityIdUseCase()
        // A null or empty id triggers a refresh at once, skipping the remote config lookup and the
        // migration version.
        if (currentCityId.orEmpty().isEmpty() ) {
            update()
            return _isCitySelected
        }

        // The day is taken in the device's default time zone, and on day 1 every call refreshes
        // without saving a version.
        val isFirstDayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1
        if (isFirstDayOfMonth) {
            update()
            return _isCitySelected
        }

        try {
            Firebase.remoteConfig
                .fetchAndActivate()
                .await()
        } catch (e: Throwable) {
            // A failed fetch is only logged, so the lookup below reads whatever config values are
            // already active.
            Timber.e(e, "Error fetching remote config")
        }

        val remoteMigrationVersion = Firebase.remoteConfig["cities_migration_version"]
            .asLong()


        val savedMigrationVersion = dataStore.getCitiesMigrationVersion()
        // With remote 3 and saved 3 nothing is fetched; with remote 4 and saved 3 the list is
        // refreshed.
        if (remoteMigrationVersion <= savedMigrationVersion) {
            return _isCitySelected
        }

        update()

        // This is saved only when update() got the city list, so a failed fetch is tried again.
        if (citiesFetched) {
            dataStore.setCitiesMigrationVersion(remoteMigrationVersion)
        }
        return _isCitySelected
    }

    private suspend fun update() {
        val citiesResult = cityRepository.getCities(true)
        // Overwritten on every update(), so only the latest attempt decides whether the version is
        // saved.
        citiesFetched = citiesResult is ApiResult.Success
        if (citiesResult !is ApiResult.Success) {
            return
        }

        val cityList = citiesResult.data
        val selectedCity = cityList.firstOrNull { city ->
            val currentCityId = getCityIdUseCase().orEmpty()
            city.id == currentCityId
        }

        if (selectedCity == null) {
            // Nothing here sets the flag back to false, so once raised it stays true for this
            // instance.
            _isCitySelected.value = true

        } else {
            sharedPrefManager.saveCityMagentoId(selectedCity.magentoId)
        }
    }
}
