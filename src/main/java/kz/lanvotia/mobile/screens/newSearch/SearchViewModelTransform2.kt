/*
 * Adapts a flow of UI states into grouped product results by collecting it through
 * SearchViewModelTransform2Collector, which reads availability flags from the given view model.
 */
package kz.lanvotia.mobile.screens.newSearch

import app.products.search.GroupProducts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ui.state.UiState

/**
 * Wrapper класс для трансформации Flow.
 */
class SearchViewModelTransform2(
    private val flow: Flow<UiState<*>>,
    private val viewModel: SearchViewModel
) {
    suspend fun collectTo(collector: FlowCollector<GroupProducts?>) {
        flow.collect(SearchViewModelTransform2Collector(collector, viewModel))
    }
}
