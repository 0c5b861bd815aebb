/*
 * Feeds each new (first visible index, item count) pair of the grid into LoadMoreEmitter, and
 * suspends until cancelled.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow

internal suspend fun collectLoadMore(
    listState: LazyGridState,
    fragment: MainNewFragment
) {
    snapshotFlow(VisibleRangeProvider(listState)).collect(LoadMoreEmitter(listState, fragment))
}
