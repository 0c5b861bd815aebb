/*
 * Wraps a downstream collector so that each paging state updates canPaginate and page before it is
 * passed on unchanged.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import ui.state.UiState

internal class SimpleListStateEmitter(
    private val downstream: FlowCollector<UiState<Int?>>,
    private val canPaginate: MutableState<Boolean>,
    private val page: MutableState<Int>,
) : FlowCollector<UiState<Int?>> {
    override suspend fun emit(value: UiState<Int?>) {
        if (value is UiState.Success) {
            // Data of null or 0 gives false, and data of 12 gives true.
            setSimpleCanPaginate(canPaginate, (value.data ?: 0) > 0)
        }
        if (value is UiState.Initial) {
            SimpleListProductCardsPaginationReset(canPaginate, page).invoke()
        }
        // Every value is forwarded, after the side effects above.
        downstream.emit(value)
    }
}
