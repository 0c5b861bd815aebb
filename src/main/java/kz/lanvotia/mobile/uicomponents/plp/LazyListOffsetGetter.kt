/*
 * Returns the first visible list item's scroll offset; a state that is not a LazyListState makes
 * the cast throw.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.foundation.lazy.LazyListState
import lazylist.ScrollableListState

private class LazyListOffsetGetter(private val state: ScrollableListState) : () -> Int {
    override fun invoke(): Int {
        return (state as LazyListState).firstVisibleItemScrollOffset
    }
}
