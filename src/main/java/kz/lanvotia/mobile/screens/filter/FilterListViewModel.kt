package kz.lanvotia.mobile.screens.filter

import androidx.lifecycle.ViewModel
import city.GetCityIdUseCase
import filteritems.FilterListItem
import app.filter2.FilterListItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.zip
import kz.lanvotia.filter.domain.models.FilterResult
import kz.lanvotia.filter.domain.usecases.SetChosenFilterByIdUseCase
import mappers.mapChosenToParcelize
import mappers.mapToParcelize
import result.ApiResult
import result.suspendMap
import search.GetSearchAvailableFilterFlowUseCase
import usecases.GetChosenCategoryUseCase
import usecases.GetChosenFilterFlowUseCase
import usecases.GetProductAvailableFilterFlowUseCase

class FilterListViewModel(
    private val getProductAvailableFilterFlowUseCase: GetProductAvailableFilterFlowUseCase,
    private val getSearchAvailableFilterFlowUseCase: GetSearchAvailableFilterFlowUseCase,
    private val getChosenFilterFlowUseCase: GetChosenFilterFlowUseCase,
    private val getCityIdUseCase: GetCityIdUseCase,
    private val setChosenFilterByIdUseCase: SetChosenFilterByIdUseCase,
    private val getChosenCategoryUseCase: GetChosenCategoryUseCase
) : ViewModel() {

    /**
     * Set only by start; calling setChosenFilterListById before start throws because this is still
     * uninitialized.
     */
    private lateinit var filterEntity: FilterEvent
    private val chosenFilters = MutableStateFlow(emptyList<FilterListItem>())

    suspend fun start(event: FilterEvent): Flow<ApiResult<FilterListItems>> {
        filterEntity = event
        // The chosen category is read for both event kinds, including search queries.
        val productId = getChosenCategoryUseCase()
        val filters: Flow<List<FilterListItem>> = when (event) {
            is FilterEvent.CategoryEvent -> getProductAvailableFilterFlowUseCase(productId)
            is FilterEvent.QueryEvent -> {
                val query = event.query
                getSearchAvailableFilterFlowUseCase(productId, query)
            }
        }
        val filterResult: Flow<ApiResult<FilterResult>> = getChosenFilterFlowUseCase()
        // zip pairs one chosen-filter result with one available-filter list, so output waits for
        // both flows and stops when either completes.
        return filterResult.zip(filters) { list, sortingAndFilterItemList ->
            list.suspendMap { filterResult ->
                val filters = arrayListOf<FilterListItem>()
                // A non-empty local selection replaces the stored filtered list entirely and is
                // wrapped as one item keyed by the chosen category id.
                if (chosenFilters.value.isNotEmpty()) {
                    filters.add(chosenFilters.value.mapChosenToParcelize(listOf(productId.value)))
                } else {
                    filters.addAll(filterResult.filteredList.mapToParcelize())
                }
                FilterListItems(
                    filterResult.sortingId,
                    filtersCount = sortingAndFilterItemList.size,
                    filters = filters
                )
            }
        }
    }

    suspend fun setChosenFilterListById(currentKey: String?, newListKey: ArrayList<FilterListItem>) {
        // Only category browsing sends category and city ids; search queries pass null for both.
        if (filterEntity is FilterEvent.CategoryEvent) {
            val categoryId = (filterEntity as FilterEvent.CategoryEvent).categoryId
            val cityId: String = getCityIdUseCase()
            setChosenFilterByIdUseCase(newListKey, currentKey, categoryId, cityId)
        } else {
            setChosenFilterByIdUseCase(newListKey, currentKey, null, null)
        }
    }
}
