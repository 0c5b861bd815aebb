package app.city

import app.city.data.CityDataSource

/**
 * Holds a CityDataSource so it can be passed around as one value.
 */
class CityDataStoreHolder(val dataStore: CityDataSource) {
    val repository get() = dataStore

    /**
     * The stored city id, or null when no city is selected.
     */
    suspend operator fun invoke(): String? = dataStore.getCityId()
}
