/*
 * Builds the filter list for a category or a search query and saves the user's filter choices.
 * start must run first: it stores the event, picks the matching available-filter flow and zips it
 * with the chosen-filter flow. setChosenFilterListById then reads the stored event to decide
 * whether category and city ids are sent.
 */
package kz.lanvotia.mobile.screens.filter

import androidx.lifecycle.ViewModel
import city.GetCityIdUseCase
import analytics3.Subcategory
import app.filter2.FilterListItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.zip
import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kz.lanvotia.filter.domain.models.FilterResult
import kz.lanvotia.filter.domain.usecases.SetChosenFilterByIdUseCase
import kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel
import mappers.chosenGroup
import mappers.mapFilters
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
     * Set only by start, so calling setChosenFilterListById before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var filterEntity: FilterEvent
    /**
     * Read once per paired emission rather than collected, so changing it alone yields no new
     * list; when non-empty it replaces the available filters.
     */
    val chosenFilters = MutableStateFlow(emptyList<Subcategory>())

    suspend fun start(event: FilterEvent): Flow<ApiResult<FilterListItems>> {
        filterEntity = event
        val productId = getChosenCategoryUseCase()
        val filterResult: Flow<ApiResult<FilterResult>> = when (event) {
            is FilterEvent.CategoryEvent -> getProductAvailableFilterFlowUseCase(productId)
            is FilterEvent.QueryEvent -> {
                val query = event.query
                getSearchAvailableFilterFlowUseCase(productId, query)
            }
        }
        val filters: Flow<List<ChosenFilterItem>> = getChosenFilterFlowUseCase()
        // zip pairs emissions in order, one from each flow, so a new list appears only after both
        // flows emit again, and the result ends when either flow completes.
        return filterResult.zip(filters) { list, sortingAndFilterItemList ->
            list.suspendMap { filterResult ->
                val filters = arrayListOf<FilterUiModel>()
                if (chosenFilters.value.isNotEmpty()) {
                    filters.add(chosenGroup(chosenFilters.value, listOf(productId.value)))
                } else {
                    filters.addAll(filterResult.items.mapFilters())
                }
                FilterListItems(
                    filterResult.total,
                    spanSize = sortingAndFilterItemList.size,
                    items = filters
                )
            }
        }
    }

    suspend fun setChosenFilterListById(currentKey: String?, newListKey: ArrayList<ChosenFilterItem>) {
        if (filterEntity is FilterEvent.CategoryEvent) {
            val categoryId = (filterEntity as FilterEvent.CategoryEvent).categoryId
            // A missing city id is sent as an empty string, not null.
            val cityId: String = getCityIdUseCase().orEmpty()
            setChosenFilterByIdUseCase(newListKey, currentKey, categoryId, cityId)
        } else {
            // Search events carry no category, so category and city are both passed as null.
            setChosenFilterByIdUseCase(newListKey, currentKey, null, null)
        }
    }
}
