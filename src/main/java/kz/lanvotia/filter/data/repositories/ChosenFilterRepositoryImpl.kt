package kz.lanvotia.filter.data.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kz.lanvotia.filter.domain.models.RangeChosenFilterItem
import kz.lanvotia.filter.domain.models.ToggleChosenFilterItem
import repository.ChosenFilterRepository

/**
 * Keeps the chosen filters and category in memory; every change is emitted to the filter screens.
 */
class ChosenFilterRepositoryImpl : ChosenFilterRepository {

    private val chosenFilters = MutableStateFlow<List<ChosenFilterItem>>(emptyList())
    private val chosenCategory = MutableStateFlow("")

    override fun getAll(): List<ChosenFilterItem> = chosenFilters.value

    override fun getChosenFilterMapFlow(): Flow<Map<String, List<ChosenFilterItem>>> =
        ChosenFilterMapFlowMap1(chosenFilters)

    override fun getChosenFilterFlow(): StateFlow<List<ChosenFilterItem>> = chosenFilters

    override suspend fun save(filters: List<ChosenFilterItem>) {
        chosenFilters.value = filters.toList()
    }

    override suspend fun addOrChangeFilter(item: ChosenFilterItem) {
        // A toggle or a range has one value per filter, so it takes the place of the one stored.
        val single = item is ToggleChosenFilterItem || item is RangeChosenFilterItem
        chosenFilters.value = chosenFilters.value
            .filterNot { it == item || (single && it.id == item.id) } + item
    }

    override suspend fun remove(item: ChosenFilterItem) {
        chosenFilters.value = chosenFilters.value.filterNot { it == item }
    }

    override suspend fun updateRanges(ranges: List<RangeChosenFilterItem>) {
        val byId = ranges.associateBy { it.id }
        chosenFilters.value = chosenFilters.value.map { item ->
            if (item is RangeChosenFilterItem) byId[item.id] ?: item else item
        }
    }

    override fun getChosenCategory(): StateFlow<String> = chosenCategory

    override suspend fun setChosenCategory(categoryId: String) {
        chosenCategory.value = categoryId
    }
}
