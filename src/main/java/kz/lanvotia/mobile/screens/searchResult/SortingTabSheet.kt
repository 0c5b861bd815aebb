/*
 * Shows the sorting bottom sheet in search mode. When a sort is picked, it stores the sort on the
 * fragment, clears the results, recomputes the sub-toolbar state and reloads products from page 1.
 */
package kz.lanvotia.mobile.screens.searchResult

import androidx.compose.runtime.Composable
import app.ui.components.SubToolbarInfo
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.screens.productlist.SortingTypesBottomSheet

class SortingTabSheet(private val sheetState: PdsModalBottomSheetState, private val fragment: SearchResultFragment) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SortingTypesBottomSheet(
            sheetState = sheetState,
            isSearch = true,
            chosenId = fragment.sortParams
        ) {
            fragment.sortParams = it
            fragment.searchResultViewModel.clearResults()
            // Filters count as submitted when the view model holds any filter params or the
            // fragment still keeps a range value set by the filter callback.
            fragment.uiState.value = SubToolbarInfo(
                isFilterSubmitted = fragment.searchResultViewModel.filterParams.value.isNotEmpty() || fragment.rangeValue != null,
                sortTitleId = it.sortTitleId
            )
            fragment.loadProducts(1, false)
        }
    }
}
