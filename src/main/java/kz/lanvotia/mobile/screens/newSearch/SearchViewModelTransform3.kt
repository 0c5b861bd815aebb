/*
 * Adapts a flow of UI states into lists of search queries by routing every collected state through
 * SearchViewModelTransform3Collector to the given collector.
 */
package kz.lanvotia.mobile.screens.newSearch

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import superapp.search.SuperAppQuery
import ui.state.UiState

/**
 * Wrapper класс для трансформации Flow.
 */
class SearchViewModelTransform3(
    private val flow: Flow<UiState<*>>
) {
    suspend fun collectTo(collector: FlowCollector<ImmutableList<SuperAppQuery>?>) {
        flow.collect(SearchViewModelTransform3Collector(collector))
    }
}
