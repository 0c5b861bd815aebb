/*
 * Turns each successful search result into at most five main-shop category elements, so every
 * Success produces two emissions: an empty list, then the categories.
 */
package kz.lanvotia.mobile.screens.newSearch

import app.ui.components.CategorySearchUI
import app.ui.components.ElementProvider
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.FlowCollector
import superapp.search.SuperAppSearchResult
import ui.state.UiState

/**
 * Wrapper класс для трансформации Flow.
 */
class SearchViewModelTransform4Collector(
    private val collector: FlowCollector<ImmutableList<ElementProvider?>?>
) : FlowCollector<UiState<*>?> {
    override suspend fun emit(value: UiState<*>?) {
        // Any non-Success state, including null, emits nothing, so the downstream keeps its last
        // categories.
        if (value !is UiState.Success<*>) return
        val data = value.data as SuperAppSearchResult?
        // Clear the list before emitting the categories
        collector.emit(persistentListOf<Nothing>() as ImmutableList<ElementProvider?>?)
        collector.emit(
            (data?.mainShop?.categories?.map {
                        // The category title fills both title and name. With eight categories only
                        // the first five are emitted, and missing categories give an empty list.
                        CategorySearchUI(
                            code = it.code,
                            title = it.title,
                            name = it.title
                        )
                    }.orEmpty()
                        .take(5)).toPersistentList()
        )
    }
}
