/*
 * Reads the grid's first visible item scroll offset fresh on each call, returned as Any.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.foundation.lazy.grid.LazyGridState

private class SimpleListProductCardsScrollOffset(
    private val state: LazyGridState,
) : () -> Any {
    override fun invoke(): Any = state.firstVisibleItemScrollOffset
}
