/*
 * Applies a filter selection to the search screen: it copies the chosen filters and ranges into
 * the view model, clears results, updates the sub-toolbar state and title, then reloads products
 * from page 1.
 */
package kz.lanvotia.mobile.screens.searchResult

import app.ui.components.SubToolbarInfo
import kz.lanvotia.domain.models.filters.FilterParams
import kz.lanvotia.domain.models.filters.RangeValue

class OpenFiltersCallback(private val fragment: SearchResultFragment) :
    (List<FilterParams>, List<RangeValue<*>>?, String?, List<String>?) -> Unit {
    override fun invoke(
        filters: List<FilterParams>,
        list: List<RangeValue<*>>?,
        searchText: String?,
        nodeIds: List<String>?
    ) {
        fragment.searchResultViewModel.appliedFilters.clear()
        fragment.searchResultViewModel.appliedFilters.addAll(filters)
        fragment.searchResultViewModel.clearResults()
        // Only the first range is kept on the fragment, and a null list clears it; SortingTabSheet
        // reads this field when deciding whether filters count as submitted.
        fragment.rangeValue = list?.firstOrNull()
        fragment.searchResultViewModel.selectedFilters.value = list ?: emptyList()
        fragment.searchResultViewModel.filterParams.value = filters
        fragment.uiState.value = SubToolbarInfo(
            isFilterSubmitted = filters.isNotEmpty() || list.isNullOrEmpty().not(),
            sortTitleId = fragment.sortParams.sortTitleId
        )
        // Node ids win over search text: the first id becomes the page title and any search text
        // is ignored.
        if (nodeIds?.isNotEmpty() == true) {
            fragment.searchResultViewModel.pageTitle.value = nodeIds.firstOrNull() ?: ""
            fragment.searchResultViewModel.clearResults()
        } else if (searchText != null) {
            fragment.setTitle(searchText)
        }
        fragment.loadProducts(1, false)
    }
}
