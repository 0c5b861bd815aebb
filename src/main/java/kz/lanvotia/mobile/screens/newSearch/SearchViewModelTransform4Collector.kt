package kz.lanvotia.mobile.screens.newSearch

import app.ui.components.CategorySearchUI
import app.ui.components.ElementProvider
import jv.a_2
import jv.b_2
import kv.g_2
import kotlinx.coroutines.flow.FlowCollector
import superapp.search.SuperAppSearchResult
import ui.state.UiState

/**
 * Wrapper класс для трансформации Flow.
 */
class SearchViewModelTransform4Collector(
    private val collector: FlowCollector<b_2<ElementProvider?>?>
) : FlowCollector<UiState<*>?> {
    override suspend fun emit(value: UiState<*>?) {
        // Non-Success states emit nothing, so the previous categories stay shown.
        if (value !is UiState.Success<*>) return
        val data = value.data as SuperAppSearchResult?
        // Clear the list before emitting the categories
        collector.emit(g_2.c as b_2<ElementProvider?>?)
        // At most the first five categories are kept; with null data the list is empty.
        collector.emit(
            a_2.c(
                    data?.mainShop?.categories?.map {
                        // The title fills both title and name.
                        CategorySearchUI(
                            code = it.code,
                            title = it.title,
                            name = it.title
                        )
                    }.orEmpty()
                        .take(5)
                )
        )
    }
}
