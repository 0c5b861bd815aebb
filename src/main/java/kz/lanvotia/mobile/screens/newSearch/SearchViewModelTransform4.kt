/*
 * Adapts a flow of UI states into category element lists by routing every collected state through
 * SearchViewModelTransform4Collector to the given collector.
 */
package kz.lanvotia.mobile.screens.newSearch

import app.ui.components.ElementProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ui.state.UiState

/**
 * Wrapper класс для трансформации Flow.
 */
class SearchViewModelTransform4(
    private val flow: Flow<UiState<*>>
) {
    suspend fun collectTo(collector: FlowCollector<ImmutableList<ElementProvider?>?>) {
        flow.collect(SearchViewModelTransform4Collector(collector))
    }
}
