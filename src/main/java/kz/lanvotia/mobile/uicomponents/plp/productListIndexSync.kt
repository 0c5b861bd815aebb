/*
 * Suspends while watching the list's scrolling flag and calls back with 100 while scrolling and 0
 * otherwise, until the calling coroutine is cancelled.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.runtime.snapshotFlow
import lazylist.ScrollableListState

private suspend fun productListIndexSync(listState: ScrollableListState, onIndexChanged: (Int) -> Unit) {
    snapshotFlow(ProductListStateGetter(listState)).collect(collector = ProductListCollector(onIndexChanged))
}
