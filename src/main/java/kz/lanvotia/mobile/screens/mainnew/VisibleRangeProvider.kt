/*
 * Samples the first visible index and the total item count as a Pair, which LoadMoreEmitter
 * destructures.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.foundation.lazy.grid.LazyGridState

class VisibleRangeProvider(private val listState: LazyGridState) : () -> Any? {
    override fun invoke(): Any? {
        val first = listState.firstVisibleItemIndex
        val total = listState.layoutInfo.totalItemsCount
        return first to total
    }
}
