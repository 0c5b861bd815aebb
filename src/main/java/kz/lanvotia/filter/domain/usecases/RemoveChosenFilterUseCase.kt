/*
 * Removes one chosen filter and, when a filter id and the stored city id are both available, first
 * re-requests the filter from FilterRepository using every other chosen selection. The range
 * filters that remain are clamped against the ranges the response returns and written back through
 * updateRanges. All of this happens before the filter itself is removed from
 * ChosenFilterRepository.
 */
package kz.lanvotia.filter.domain.usecases

import app.city.CityDataStoreHolder
import kz.lanvotia.domain.models.filters.RangeFilterItem
import kz.lanvotia.filter.domain.models.CheckListChosenFilterItem
import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kz.lanvotia.filter.domain.models.MultiSelectChosenFilterItem
import kz.lanvotia.filter.domain.models.RangeChosenFilterItem
import kz.lanvotia.filter.domain.models.ToggleChosenFilterItem
import repository.ChosenFilterRepository
import repository.FilterRepository
import result.ApiResult

class RemoveChosenFilterUseCase(
    private val repository: ChosenFilterRepository,
    private val filterRepository: FilterRepository,
    private val getCityIdUseCase: CityDataStoreHolder,
) {
    suspend operator fun invoke(filter: ChosenFilterItem, filterId: String?) {
        // The city id comes from the data store rather than from the caller. A null value skips
        // the request and the range update.
        val cityId = getCityIdUseCase.dataStore.getCityId()

        if (filterId != null && cityId != null) {
            val chosenMultiSelectedFilters = hashMapOf<String, ArrayList<String>>()

            // Builds the request from every other chosen filter. Multi-select and check-list options
            // are gathered under one id. A range becomes "min:x" and "max:y". A toggle keeps only its
            // last option.
            repository.getAll().forEach { chosenFilter ->
                if (chosenFilter is MultiSelectChosenFilterItem) {
                    // This empty branch drops only the exact option being removed. For example,
                    // stored brand:a and brand:b, minus brand:a, gives {"brand": ["b"]}.
                    if (filter is MultiSelectChosenFilterItem && filter.optionId == chosenFilter.optionId && filter.id == chosenFilter.id) {
                    } else {
                        if (chosenMultiSelectedFilters.containsKey(chosenFilter.id)) {
                            chosenMultiSelectedFilters[chosenFilter.id]?.add(chosenFilter.optionId)
                        } else {
                            chosenMultiSelectedFilters[chosenFilter.id] =
                                arrayListOf(chosenFilter.optionId)
                        }
                    }
                } else if (chosenFilter is CheckListChosenFilterItem) {
                    // Check-list items are skipped by equality with the removed filter, not by id
                    // and option as above.
                    if (chosenFilter != filter) {
                        chosenMultiSelectedFilters.getOrPut(chosenFilter.id) { arrayListOf() }.add(chosenFilter.optionId)
                    }
                } else if (chosenFilter is RangeChosenFilterItem) {
                    // A range with the removed filter's id is dropped entirely, so the request
                    // carries no bounds for it.
                    if (filter is RangeChosenFilterItem && chosenFilter.id == filter.id) {

                    } else {
                        chosenMultiSelectedFilters[chosenFilter.id] = arrayListOf(
                            "min:${chosenFilter.range.chosenMin}",
                            "max:${chosenFilter.range.chosenMax}"
                        )
                    }
                } else if (chosenFilter is ToggleChosenFilterItem) {
                    // A toggle with the removed filter's id is left out of the request.
                    if(filter is ToggleChosenFilterItem && chosenFilter.id == filter.id) {

                    } else {
                        chosenMultiSelectedFilters[chosenFilter.id] =
                            arrayListOf(chosenFilter.optionId)
                    }
                }
            }

            // The list is built from a second getAll call. It holds the remaining ranges only,
            // matching what was excluded from the request.
            val rangeFilters = repository.getAll().mapNotNull {
                if (it is RangeChosenFilterItem && !(filter is RangeChosenFilterItem && it.id == filter.id)) {
                    it
                } else {
                    null
                }
            }.toMutableList()

            val result = filterRepository.getFilter(filterId, cityId, chosenMultiSelectedFilters)
            if (result is ApiResult.Success) {
                // Inside this loop, filter is each item of the response, not the filter being
                // removed.
                result.data.filters.filters.forEach { filter ->
                    rangeFilters.forEachIndexed { index, rangeFilterItem ->
                        if (rangeFilterItem.id == filter.id && filter is RangeFilterItem) {
                            // Only the range of a stored item whose id matches a returned
                            // RangeFilterItem is replaced, taking the clamped value. Other fields
                            // are kept by copy.
                            rangeFilters[index] =
                                rangeFilters[index].copy(range = filter.range.clamp())
                        }
                    }
                }
            }

            // This runs even when the request fails, then with the unclamped remaining ranges.
            repository.updateRanges(rangeFilters)
        }

        // Removal happens whether or not filterId and cityId were present.
        repository.remove(filter)
    }
}
