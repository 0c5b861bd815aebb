/*
 * Saves a new or changed chosen filter, first refreshing the bounds of all chosen range filters.
 * The saved chosen filters plus the new one become request parameters for the category's filters.
 * For each chosen range whose id matches a range filter in the reply, the clamped range from the
 * reply replaces it. The ranges are passed to updateRanges before the chosen item itself is saved.
 */
package kz.lanvotia.filter.domain.usecases

import app.city.CityDataStoreHolder
import filterrepository.ChosenFilterRepository
import filterrepository.FilterRepository
import kz.lanvotia.domain.models.filters.RangeFilterItem
import kz.lanvotia.filter.domain.models.CheckListChosenFilterItem
import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kz.lanvotia.filter.domain.models.MultiSelectChosenFilterItem
import kz.lanvotia.filter.domain.models.RangeChosenFilterItem
import kz.lanvotia.filter.domain.models.ToggleChosenFilterItem
import model.FilterData
import result.ApiResult

class AddOrChangeChosenFilterUseCase(
    private val repository: ChosenFilterRepository,
    private val filterRepository: FilterRepository,
    private val getCityIdUseCase: CityDataStoreHolder
) {

    suspend operator fun invoke(
        chosenItem: ChosenFilterItem,
        categoryId: String?
    ) {
        val cityId = getCityIdUseCase.dataStore.getCityId()

        // Both ids are needed for the filter request; if either is null, only the final save runs
        // and the ranges are left untouched.
        if (categoryId != null && cityId != null) {
            // Обновление границ фильтров-диапазонов
            val chosenCategoryFilters = mutableListOf<ChosenFilterItem>()
            chosenCategoryFilters.addAll(repository.getAll())
            chosenCategoryFilters.add(chosenItem) // новый или изменённый фильтр

            val chosenRangeFilters = chosenCategoryFilters
                .filterIsInstanceTo(ArrayList<RangeChosenFilterItem>())

            // Keys values by filter id. Multi-select and check-list options accumulate into one
            // list per id. A toggle or a range replaces the list, so the new item wins, being
            // added last. For a range with chosenMin 100 and chosenMax 500, the list is
            // ["min:100", "max:500"].
            val getOptionParamsRequest = chosenCategoryFilters
                .fold(hashMapOf<String, MutableList<String>>()) { acc, chosenItem ->


                    when (chosenItem) {
                        is MultiSelectChosenFilterItem -> {
                            if (chosenItem.id in acc) {
                                acc[chosenItem.id]?.add(chosenItem.optionId)
                            } else {
                                acc[chosenItem.id] = mutableListOf(chosenItem.optionId)
                            }
                        }

                        is CheckListChosenFilterItem -> {
                            acc.getOrPut(chosenItem.id) { mutableListOf() }.add(chosenItem.optionId)
                        }

                        is ToggleChosenFilterItem -> {
                            acc[chosenItem.id] = mutableListOf(chosenItem.optionId)
                        }
                        is RangeChosenFilterItem -> {
                            val min = chosenItem.range.chosenMin
                            val max = chosenItem.range.chosenMax
                            acc[chosenItem.id] = mutableListOf(
                                "min:$min",
                                "max:$max"
                            )
                        }
                    }
                    acc
                }


            // Only a success result is read; any other result keeps the chosen ranges unchanged,
            // and they are still passed to updateRanges below.
            filterRepository.getFilter(categoryId, cityId, getOptionParamsRequest).takeIf {
                it is ApiResult.Success
            }
                ?.let { it as ApiResult.Success<FilterData> }
                ?.let {
                    val filterItems = it.data.filters.filters
                    chosenRangeFilters.indices.forEach { index ->
                        val chosenRangeFilterItem = chosenRangeFilters[index]
                        filterItems?.forEach { filterItem ->
                            if (chosenRangeFilterItem.id == filterItem.id && filterItem is RangeFilterItem) {
                                // copy keeps the chosen item's id and title and takes only the
                                // clamped range from the matching filter.
                                chosenRangeFilters[index] = chosenRangeFilters[index].copy(
                                    range = filterItem.range.clamp()
                                )
                            }
                        }
                    }
                }
            // Runs whether or not the request succeeded.
            repository.updateRanges(chosenRangeFilters)
        }
        // Runs on every call, even when cityId or categoryId is null.
        repository.addOrChangeFilter(chosenItem)
    }
}
