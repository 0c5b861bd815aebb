package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreEmitter(
    private val listState: LazyGridState,
    private val fragment: MainNewFragment
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Expects the Pair from VisibleRangeProvider; any other shape throws ClassCastException.
        val (firstRaw, totalRaw) = value as Pair<*, *>
        val first = (firstRaw as Number).toInt()
        val total = (totalRaw as Number).toInt()
        val visible = listState.layoutInfo.visibleItemsInfo.size
        // Load the next page once the visible items reach the end of the list
        if (first + visible >= total - 1 && first >= 0 && total >= 4) {
            fragment.mainViewModel.loadProductsItems()
        }
    }
}
