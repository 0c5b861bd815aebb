package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ui.state.UiState

/**
 * Re-emits every state unchanged, updating the paging flags as each passes through.
 */
suspend fun PagingStateTransform(
    source: Flow<UiState<Int>>,
    collector: FlowCollector<UiState<Int>>,
    canPaginateDelegate: MutableState<Boolean>,
    pageDelegate: MutableState<Int>,
) {
    var largeCanPaginate by canPaginateDelegate
    var page by pageDelegate
    source.collect { state ->
        // A successful load with a positive count allows loading further pages
        if (state is UiState.Success) {
            // A null count counts as 0, so Success(null) or Success(0) stops further paging.
            largeCanPaginate = (state.data ?: 0) > 0
        }
        // The initial state restarts paging from the first page
        if (state is UiState.Initial) {
            // Paging stays off after a reset until the first successful load allows it.
            largeCanPaginate = false
            page = 1
        }
        // Emitted after the flags change, so downstream sees them already updated.
        collector.emit(state)
    }
}
