/*
 * Returns the first visible grid item's scroll offset; a state that is not a LazyGridState makes
 * the cast throw.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.foundation.lazy.grid.LazyGridState
import lazylist.ScrollableListState

private class LazyGridOffsetGetter(private val state: ScrollableListState) : () -> Int {
    override fun invoke(): Int {
        return (state as LazyGridState).firstVisibleItemScrollOffset
    }
}
