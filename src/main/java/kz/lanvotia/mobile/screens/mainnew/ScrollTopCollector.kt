/*
 * Hands each changed canScrollBackward value to ScrollEmitter, and suspends until cancelled.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow

internal suspend fun collectScrollTop(
    listState: LazyGridState,
    fragment: MainNewFragment
) {
    snapshotFlow(ScrollPositionProvider(listState)).collect(ScrollEmitter(fragment))
}
