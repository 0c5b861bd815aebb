/*
 * Replaces the stored chosen filters that share itemId with a new list and saves the result. When
 * filterId and cityId are given, it first sends the merged selections to FilterRepository. It then
 * clamps the merged range filters to the returned ranges and stores them through updateRanges.
 * Only after that does it save the merged list.
 */
package kz.lanvotia.filter.domain.usecases

import kz.lanvotia.domain.models.filters.RangeFilterItem
import kz.lanvotia.filter.domain.models.CheckListChosenFilterItem
import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kz.lanvotia.filter.domain.models.MultiSelectChosenFilterItem
import kz.lanvotia.filter.domain.models.RangeChosenFilterItem
import kz.lanvotia.filter.domain.models.ToggleChosenFilterItem
import repository.ChosenFilterRepository
import repository.FilterRepository
import result.ApiResult

class SetChosenFilterByIdUseCase(
    private val repository: ChosenFilterRepository,
    private val filterRepository: FilterRepository,
) {
    suspend operator fun invoke(
        filters: List<ChosenFilterItem>,
        itemId: String?,
        filterId: String?,
        cityId: String?,
    ) {
        val filtered = mutableListOf<ChosenFilterItem>().apply {
            addAll(repository.getAll())
            // Every stored item with this id is dropped, whatever its type. Stored brand:a,
            // brand:b and price, with itemId "brand" and filters [brand:c], become [price,
            // brand:c].
            removeAll {
                it.id == itemId
            }
            addAll(filters)
        }

        if (filterId != null && cityId != null) {
            // Ranges are taken from the merged list, so incoming range items are clamped too.
            val rangeFilters = filtered.mapNotNull {
                if (it is RangeChosenFilterItem) {
                    it
                } else {
                    null
                }
            }.toMutableList()

            val chosenMultiSelectedFilters = hashMapOf<String, ArrayList<String>>()

            filtered.forEach { chosenFilter ->
                when (chosenFilter) {
                    is MultiSelectChosenFilterItem -> {
                        if (chosenMultiSelectedFilters.containsKey(chosenFilter.id)) {
                            chosenMultiSelectedFilters[chosenFilter.id]?.add(chosenFilter.optionId)
                        } else {
                            chosenMultiSelectedFilters[chosenFilter.id] =
                                arrayListOf(chosenFilter.optionId)
                        }
                    }

                    is CheckListChosenFilterItem -> {
                        // Options with the same id accumulate, in list order.
                        chosenMultiSelectedFilters.getOrPut(chosenFilter.id) { arrayListOf() }.add(chosenFilter.optionId)
                    }

                    is RangeChosenFilterItem -> {
                        // A range becomes two strings, such as "min:10" and "max:50". A later item
                        // with the same id overwrites an earlier one.
                        chosenMultiSelectedFilters[chosenFilter.id] = arrayListOf(
                            "min:${chosenFilter.range.chosenMin}",
                            "max:${chosenFilter.range.chosenMax}"
                        )
                    }

                    is ToggleChosenFilterItem -> {
                        // Only the last toggle item per id survives in the request.
                        chosenMultiSelectedFilters[chosenFilter.id] =
                            arrayListOf(chosenFilter.optionId)
                    }
                }
            }

            val result = filterRepository.getFilter(filterId, cityId, chosenMultiSelectedFilters)
            if (result is ApiResult.Success) {
                result.data.filters.filters.forEach { filter ->
                    rangeFilters.forEachIndexed { index, rangeFilterItem ->
                        if (rangeFilterItem.id == filter.id && filter is RangeFilterItem) {
                            // A range is replaced only when the response holds a RangeFilterItem
                            // with the same id.
                            rangeFilters[index] =
                                rangeFilters[index].copy(range = filter.range.clamp())
                        }
                    }
                }
            }

            // This is called even if the request failed, then with the unclamped ranges.
            repository.updateRanges(rangeFilters)
        }

        // The merged list is saved even when filterId or cityId is null.
        repository.save(filtered)
    }
}
