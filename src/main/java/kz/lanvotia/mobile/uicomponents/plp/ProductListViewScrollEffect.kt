/*
 * Watches a lazy list or grid scroll position and feeds each offset and index pair to the handler
 * that productListViewAction builds from the caller's callbacks and mutable states.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import androidx.compose.foundation.gestures.ScrollableState

/**
 * combine emits only once both snapshot flows have produced a value, then pairs the latest of
 * each; for example, offset 40 at index 3 becomes Pair(40, 3). collectLatest cancels a handler
 * that is still running when a newer pair arrives. For any other ScrollableState both flows are
 * empty, so nothing is handled and the function returns; otherwise it suspends until its coroutine
 * is cancelled.
 */
private suspend fun productListViewScrollEffect(
    state: ScrollableState,
    getOffset: () -> Int,
    getPosition: () -> Int,
    onScrolled: (Int) -> Unit,
    offsetState: MutableState<Int>,
    positionState: MutableState<Int>,
    subToolbarOffsetState: MutableState<Int>,
): Unit = combine(
    when (state) {
        is LazyListState -> snapshotFlow { state.firstVisibleItemScrollOffset }
        is LazyGridState -> snapshotFlow { state.firstVisibleItemScrollOffset }
        else -> flowOf<Int>()
    },
    when (state) {
        is LazyListState -> snapshotFlow { state.firstVisibleItemIndex }
        is LazyGridState -> snapshotFlow { state.firstVisibleItemIndex }
        else -> flowOf<Int>()
    },
    ::Pair,
).collectLatest(productListViewAction(getOffset, getPosition, onScrolled, offsetState, positionState, subToolbarOffsetState))
