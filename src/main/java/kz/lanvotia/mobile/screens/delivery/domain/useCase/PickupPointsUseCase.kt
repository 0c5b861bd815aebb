/*
 * Loads pickup stores for the user's cities and narrows them with the map filter. Cities are
 * fetched first and passed to the store load, so a city Failure or Empty is returned as is and no
 * stores are requested. On success, stores pass through showcase, store-type, day and search
 * filters in that order. They are then sorted by distance when a point is set.
 */
package kz.lanvotia.mobile.screens.delivery.domain.useCase

import app.map.MapFilterParams
import delivery.slots.TimedEntry
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreType
import app.city.repository.CityRepository
import delivery.DeliveryRepository
import result.ApiResult

class PickupPointsUseCase(
    private val deliveryRepository: DeliveryRepository,
    private val cityRepository: CityRepository,
) {

    suspend fun loadPickupPoints(
        filterParams: MapFilterParams,
        forceRefresh: Boolean,
        withRoute: Boolean,
    ): ApiResult<List<StoreAdapterModel>> {
        return when (val cityResult = cityRepository.getCities(withRoute)) {
            is ApiResult.Success -> {
                // A Success result is assumed to carry non-null data; a null here throws.
                val cityStores = cityResult.data!!
                when (val storesResult =
                    deliveryRepository.loadPickupStores(forceRefresh, cityStores, null, withRoute)) {
                    is ApiResult.Success -> {
                        // When hasShowCase is true every store passes; otherwise showcase stores
                        // are dropped. A filter equal to OPEN_NOW keeps every store here and in
                        // the next two filters.
                        val stores =
                            storesResult.data!!.filter {
                                (filterParams.hasShowCase.takeIf { it } ?: !it.isShowCase)
                                    .let { showcaste ->
                                        filterParams == MapFilterParams.OPEN_NOW || showcaste
                                    }
                            }.filter { store ->
                                when (store.storeType) {
                                    // Plain stores are dropped only when hasStore is off and the
                                    // filter is not OPEN_NOW.
                                    StoreType.Store -> {
                                        if (filterParams.hasStore.not()) {
                                            filterParams == MapFilterParams.OPEN_NOW
                                        } else true
                                    }

                                    // Pickup points follow the same rule, using hasPickupPoint.
                                    StoreType.PickupPoint -> {
                                        if (filterParams.hasPickupPoint.not()) {
                                            filterParams == MapFilterParams.OPEN_NOW
                                        } else true
                                    }
                                }
                            }.filter { store ->
                                // With no day selected every store passes; otherwise only stores available on a selected day
                                when (store.availableType) {
                                    is TimedEntry.TimedEntryEnd -> {
                                        // End entries are dropped only when today alone is
                                        // selected; for example, hasToday = true with hasTomorrow
                                        // = false removes them.
                                        if (filterParams.hasTomorrow.not() && filterParams.hasToday) {
                                            filterParams == MapFilterParams.OPEN_NOW
                                        } else true
                                    }

                                    is TimedEntry.TimedEntryStart -> {
                                        // Start entries mirror this and are dropped only when
                                        // tomorrow alone is selected.
                                        if (filterParams.hasToday.not() && filterParams.hasTomorrow) {
                                            filterParams == MapFilterParams.OPEN_NOW
                                        } else true
                                    }
                                    else -> {
                                        // Stores with any other availability are dropped as soon
                                        // as either day is selected.
                                        if (filterParams.hasToday || filterParams.hasTomorrow) {
                                            filterParams == MapFilterParams.OPEN_NOW
                                        } else {
                                            true
                                        }
                                    }
                                }
                            }.filter { store ->
                                if (filterParams.search.isBlank()) {
                                    true
                                } else {
                                    store.address.contains(
                                        filterParams.search,
                                        ignoreCase = true
                                    )
                                            || store.name.contains(
                                        filterParams.search,
                                        ignoreCase = true
                                    )
                                }
                            }.let { storesFiltered ->
                                // Nearest stores first when a point is set
                                if (filterParams.lat != 0.0 || filterParams.lng != 0.0) {
                                    // sortedWith is stable, so stores at equal distance keep their
                                    // filtered order.
                                    storesFiltered.sortedWith(DistanceComparator(filterParams))
                                } else storesFiltered
                            }
                        // Keeps the repository's status code.
                        ApiResult.Success(stores, storesResult.code)
                    }

                    is ApiResult.Failure -> storesResult
                    is ApiResult.Empty -> ApiResult.Empty
                }
            }

            is ApiResult.Failure -> cityResult
            is ApiResult.Empty -> ApiResult.Empty
        }
    }
}
