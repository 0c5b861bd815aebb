package kz.lanvotia.mobile.screens.newSearch

import jv.a_2
import jv.b_2
import kotlinx.coroutines.flow.FlowCollector
import superapp.search.SuperAppQuery
import superapp.search.SuperAppSearchResult
import ui.state.UiState

/**
 * Wrapper класс для трансформации Flow.
 */
class SearchViewModelTransform3Collector(
    private val collector: FlowCollector<b_2<SuperAppQuery>?>
) : FlowCollector<UiState<*>?> {
    override suspend fun emit(value: UiState<*>?) {
        if (value is UiState.Success<*>) {
            // Only Success states emit; null data or missing queries give an empty list, never
            // null.
            collector.emit(a_2.b((value.data as SuperAppSearchResult?)?.queries.orEmpty()))
        }
    }
}
