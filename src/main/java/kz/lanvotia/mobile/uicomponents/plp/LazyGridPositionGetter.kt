/*
 * Returns the first visible grid item's index; a state that is not a LazyGridState makes the cast
 * throw.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.foundation.lazy.grid.LazyGridState
import lazylist.ScrollableListState

private class LazyGridPositionGetter(private val state: ScrollableListState) : () -> Int {
    override fun invoke(): Int {
        return (state as LazyGridState).firstVisibleItemIndex
    }
}
