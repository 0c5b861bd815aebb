package wiring

import app.city.CityDataStoreHolder
import kotlinx.coroutines.CoroutineDispatcher
import repository.FilterRepository

/**
 * What the available-filter flow asks the server with, and where it does so.
 */
class FilterDependencies(
    val repository: FilterRepository,
    val cityDataStoreHolder: CityDataStoreHolder,
    val dispatcher: CoroutineDispatcher,
)
