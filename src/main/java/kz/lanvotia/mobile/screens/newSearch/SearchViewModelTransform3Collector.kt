/*
 * Passes on the query list of each successful search result and ignores every other state.
 */
package kz.lanvotia.mobile.screens.newSearch

import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector
import superapp.search.SuperAppQuery
import superapp.search.SuperAppSearchResult
import ui.state.UiState

/**
 * Wrapper класс для трансформации Flow.
 */
class SearchViewModelTransform3Collector(
    private val collector: FlowCollector<ImmutableList<SuperAppQuery>?>
) : FlowCollector<UiState<*>?> {
    override suspend fun emit(value: UiState<*>?) {
        if (value is UiState.Success<*>) {
            // A null payload or null queries still emits an empty list rather than skipping the
            // emission.
            collector.emit((value.data as SuperAppSearchResult?)?.queries.orEmpty().toImmutableList())
        }
    }
}
