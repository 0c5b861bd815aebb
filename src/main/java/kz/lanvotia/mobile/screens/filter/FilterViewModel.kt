/*
 * Drives the filter screen and hands the chosen filters back to the screen that opened it. start
 * records whether filtering is for a category or a search query and seeds the chosen filters. It
 * then builds uiState by zipping the available-filter flow with the chosen-filter flow into
 * FilterUiModel rows. Edits to filters and categories go through use cases in launched coroutines,
 * and the category id is passed only for category events. filterEntity and uiState are set inside
 * start's coroutine, so start must run before filters are added or removed and before uiState is
 * read.
 */
package kz.lanvotia.mobile.screens.filter

import analytics.SubcategoryAnalytics
import analytics3.Subcategory
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import domain.GetSearchAvailableFilterFlowUseCase
import app.filter2.FilterListItems
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import app.filter4.FloatRange
import app.filter4.PriceRangeData
import kz.lanvotia.domain.models.filters.FilterParams
import kz.lanvotia.domain.models.filters.ParamFilterType
import kz.lanvotia.domain.models.filters.RangeValueFloat
import kz.lanvotia.domain.models.filters.RangeValueInt
import kz.lanvotia.filter.domain.models.CheckListChosenFilterItem
import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kz.lanvotia.filter.domain.models.MultiSelectChosenFilterItem
import kz.lanvotia.filter.domain.models.ToggleChosenFilterItem
import kz.lanvotia.filter.domain.models.RangeChosenFilterItem
import kz.lanvotia.filter.domain.usecases.AddOrChangeChosenFilterUseCase
import kz.lanvotia.filter.domain.usecases.RemoveChosenFilterUseCase
import kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel
import logging.ErrorReporter
import mappers.chosenGroup
import mappers.mapFilters
import result.ApiResult
import usecases.AddChosenCategoryUseCase
import usecases.GetChosenCategoryUseCase
import usecases.GetChosenFilterFlowUseCase
import usecases.GetChosenFilterUseCase
import usecases.GetProductAvailableFilterFlowUseCase
import usecases.InitChosenFilterUseCase
import usecases.ResetChosenFiltersUseCase
import usecases.UnselectChosenCategoryUseCase

class FilterViewModel(
    private val initChosenFilterUseCase: InitChosenFilterUseCase,
    private val removeChosenFilterUseCase: RemoveChosenFilterUseCase,
    private val addChosenFilterUseCase: AddOrChangeChosenFilterUseCase,
    private val getProductAvailableFilterFlowUseCase: GetProductAvailableFilterFlowUseCase,
    private val getSearchAvailableFilterFlowUseCase: GetSearchAvailableFilterFlowUseCase,
    private val getChosenFilterFlowUseCase: GetChosenFilterFlowUseCase,
    val getChosenFilterUseCase: GetChosenFilterUseCase,
    private val resetChosenFiltersUseCase: ResetChosenFiltersUseCase,
    private val addChosenCategoryUseCase: AddChosenCategoryUseCase,
    private val getChosenCategoryUseCase: GetChosenCategoryUseCase,
    private val unselectChosenCategoryUseCase: UnselectChosenCategoryUseCase,
    val subcategoryAnalytics: SubcategoryAnalytics,
) : ViewModel() {

    /**
     * Subcategories shown in the chosen group at the top of the list. The zip lambda reads this
     * value each time it combines a pair, so a change made through setChosenItems shows up only
     * with the next combined emission.
     */
    val chosenItemsState = MutableStateFlow<List<Subcategory>>(emptyList())

    /**
     * Holds the latest add launched by addFilter, so that the next call can cancel it.
     */
    var job: Job? = null

    fun addFilter(item: ChosenFilterItem) {
        // Cancelling first means that when adds come in quick succession, an earlier add still
        // suspended is abandoned and the latest item wins. Removes and range changes are not
        // tracked by this job.
        job?.cancel()
        job = viewModelScope.launch {
            addOrChangeFilter(item)
        }
    }

    private suspend fun addOrChangeFilter(item: ChosenFilterItem) {
        // Reads filterEntity, so this throws UninitializedPropertyAccessException if it runs
        // before start's coroutine has assigned it. A category event passes its categoryId to the
        // use case, and a query event passes null.
        when (val entity = filterEntity) {
            is FilterEvent.CategoryEvent -> {
                addChosenFilterUseCase(item, entity.categoryId)
            }

            else -> addChosenFilterUseCase(item, null)
        }
    }


    // Returns null when the category flow is not yet available at the moment the launched coroutine suspends.
    fun getCategoryFlow(): StateFlow<String?>? {
        var flow: StateFlow<String?>? = null
        viewModelScope.launch {
            flow = getChosenCategoryUseCase()
        }
        return flow
    }

    /**
     * This is assigned only at the end of start's coroutine; null before then (the filter screen
     * waits for it).
     */
    var uiState: Flow<ApiResult<FilterListItems>>? = null

    /**
     * Assigned as the first step of start's coroutine. Add, remove and range-change calls depend
     * on it.
     */
    lateinit var filterEntity: FilterEvent


    fun removeFilter(filter: ChosenFilterItem) {
        viewModelScope.launch {
            // Uses the same category-or-null rule as addOrChangeFilter, but runs without the job
            // cancellation that addFilter applies.
            when (val event = filterEntity) {
                is FilterEvent.CategoryEvent -> {
                    removeChosenFilterUseCase(filter, event.categoryId)
                }

                else -> removeChosenFilterUseCase(filter, null)
            }
        }
    }

    fun start(
        filterEvent: FilterEvent,
        initialFilters: List<ChosenFilterItem>,
    ) {
        viewModelScope.launch {
            // Set before any suspending call, so filter edits made while the flows are still being
            // built already see the event.
            filterEntity = filterEvent

            // The same category StateFlow feeds the available-filter use cases and the chosen
            // group, whose value is read at combine time.
            val chosenCategoryFlow = getChosenCategoryUseCase()

            // Seeds the chosen filters before the flows are built, and so before anything collects
            // them.
            initChosenFilterUseCase.initChosenFilters(initialFilters)

            // A category event loads product filters for the chosen category, and a query event
            // loads search filters for that query plus the category.
            val availableFilterFlow = when (filterEvent) {
                is FilterEvent.CategoryEvent -> {
                    getProductAvailableFilterFlowUseCase(chosenCategoryFlow)
                }

                is FilterEvent.QueryEvent -> {
                    getSearchAvailableFilterFlowUseCase(
                        chosenCategoryFlow,
                        filterEvent.query
                    )
                }
            }
            // zip pairs the n-th available-filter emission with the n-th chosen-filter emission.
            // It waits until both sides have emitted and stops when either flow completes. The
            // flow is cold, so none of this runs until the screen collects uiState.
            val flow = availableFilterFlow.zip(
                getChosenFilterFlowUseCase()
            ) { filterState, chosenItems ->
                ErrorReporter.getInstance().log("chosenItems ${chosenItems}")
                when (filterState) {
                    is ApiResult.Success -> {
                        val result = filterState.value!!
                        val filters = mutableListOf<FilterUiModel>()
                        // Adds the chosen group only when subcategories have been set. The
                        // category is wrapped in a one-element list and may be null.
                        if (chosenItemsState.value.isNotEmpty()) {
                            filters.add(
                                chosenGroup(
                                    chosenItemsState.value,
                                    listOf(chosenCategoryFlow.value)
                                )
                            )
                        }
                        // The rows from result.items follow the optional chosen group. With three
                        // subcategories chosen, the group is row 0 and the mapped filters start at
                        // row 1.
                        filters.addAll(result.items.mapFilters())

                        // For example, two chosen filters give spanSize 2, whatever the chosen
                        // group holds.
                        val chosenItemCount = chosenItems.size

                        // The Success payload changes type here. Failure values are rebuilt below
                        // field for field so that they match ApiResult<FilterListItems>, and the
                        // Canceled and Empty objects are passed through unchanged.
                        ApiResult.Success(
                            FilterListItems(
                                viewType = result.total,
                                spanSize = chosenItemCount,
                                items = ArrayList(filters)
                            ), filterState.code
                        )
                    }


                    is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                        filterState.message, filterState.errorInfo
                    )

                    is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                        filterState.error, filterState.errorInfo, filterState.field
                    )

                    is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
                    is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(filterState.message)
                    is ApiResult.Empty -> ApiResult.Empty
                }
            }


            // Published only after the zip has been built; until then, readers see null.
            uiState = flow
        }
    }

    fun changeRangeFilter(rangeGroup: FilterUiModel.RangeFilterUiModel) {
        viewModelScope.launch {
            // Rebuilds a range entry from the slider group's current id, title and range.
            // addOrChangeFilter then either adds it or changes the stored one.
            val filterItem = RangeChosenFilterItem(
                id = rangeGroup.id,
                title = rangeGroup.title,
                range = rangeGroup.range
            )
            // Calls the private suspend function directly, so the addFilter job does not cancel
            // this change and cannot be cancelled by it.
            addOrChangeFilter(filterItem)
        }
    }

    fun resetChosenFilters() {
        viewModelScope.launch {
            // Changes the chosen-filter state. Any collected uiState reflects the change only
            // through the flows' next emissions.
            resetChosenFiltersUseCase.resetChosenFilters()
        }
    }

    fun setChosenCategories(categoryId: String) {
        viewModelScope.launch {
            // Updates the category state that start passed to the available-filter use cases.
            addChosenCategoryUseCase.addCategory(categoryId)
        }
    }

    fun unselectCategories(categoryId: String) {
        viewModelScope.launch {
            unselectChosenCategoryUseCase.unselect(categoryId)
        }
    }

    /**
     * Replaces the whole list synchronously. An empty list removes the chosen group on the next
     * combine.
     */
    fun setChosenItems(items: List<Subcategory>) {
        chosenItemsState.value = items
    }

    /**
     * The chosen filters as the screen that opened the filters reads them: option filters as
     * params, ranges as range values, and the chosen category.
     */
    fun getResultBundle(): Bundle {
        // Reads the chosen filters synchronously, so this reflects any writes that have already
        // finished, not any still in flight.
        val chosen = getChosenFilterUseCase.execute()
        // Option filters of all three kinds become FilterParams tagged with their ParamFilterType.
        // mapNotNull drops every other item, including ranges, which are handled in the next list.
        val filterParamList = ArrayList(chosen.mapNotNull { item ->
            when (item) {
                is MultiSelectChosenFilterItem -> FilterParams(
                    filterId = item.id,
                    optionId = item.optionId,
                    optionTitle = item.optionTitle,
                    selected = item.isEnabled,
                    filterTitle = item.title,
                ).apply { filterType = ParamFilterType.MULTISELECT }

                is CheckListChosenFilterItem -> FilterParams(
                    filterId = item.id,
                    optionId = item.optionId,
                    optionTitle = item.optionTitle,
                    selected = item.isEnabled,
                    filterTitle = item.title,
                ).apply { filterType = ParamFilterType.CHECKLIST }

                is ToggleChosenFilterItem -> FilterParams(
                    filterId = item.id,
                    optionId = item.optionId,
                    optionTitle = item.optionTitle,
                    selected = item.isEnabled,
                    filterTitle = item.title,
                ).apply { filterType = ParamFilterType.TOGGLE }

                else -> null
            }
        })
        // Each range item becomes a float or int range value, depending on whether its range is a
        // FloatRange or a PriceRangeData. The bounds are copied together with the chosen min and
        // max.
        val rangeValueList = ArrayList(chosen.filterIsInstance<RangeChosenFilterItem>().map { item ->
            when (val range = item.range) {
                is FloatRange -> RangeValueFloat(
                    fromValue = range.minFloat,
                    toValue = range.maxFloat,
                    id = item.id,
                    title = item.title,
                    chosenMinValue = range.chosenMinFloat,
                    chosenMaxValue = range.chosenMaxFloat,
                )

                is PriceRangeData -> RangeValueInt(
                    fromValue = range.minInt,
                    toValue = range.maxInt,
                    id = item.id,
                    title = item.title,
                    chosenMinValue = range.chosenMinInt,
                    chosenMaxValue = range.chosenMaxInt,
                )
            }
        })
        // Can be null when no category is chosen.
        val category = getChosenCategoryUseCase().value
        // category_id_list always holds exactly one element, the same value as category_code, even
        // when that value is null.
        return bundleOf(
            "chosen_filter_params" to filterParamList,
            "range_value_list" to rangeValueList,
            "category_code" to category,
            "category_id_list" to arrayOf(category),
        )
    }
}
