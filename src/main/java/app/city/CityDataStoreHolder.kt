package app.city

import app.city.data.CityDataSource

/**
 * Holds a CityDataSource so it can be passed around as one value.
 */
class CityDataStoreHolder(val dataStore: CityDataSource)
