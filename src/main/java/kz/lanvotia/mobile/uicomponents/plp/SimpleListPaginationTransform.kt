/*
 * Runs each state from a source flow through SimpleListStateEmitter, which updates the shared
 * paging flags and then re-emits into this collector.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ui.state.UiState

private suspend fun FlowCollector<UiState<Int?>>.collectSimpleListState(
    source: Flow<UiState<Int?>>,
    canPaginate: MutableState<Boolean>,
    page: MutableState<Int>,
) {
    // Suspends until the source flow completes or is cancelled.
    source.collect(SimpleListStateEmitter(this, canPaginate, page))
}
