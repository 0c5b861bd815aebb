/*
 * Runs the load-more collection in a new child coroutine, which ends when this scope is cancelled.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchLoadMore(
    listState: LazyGridState,
    fragment: MainNewFragment
) {
    launch { collectLoadMore(listState, fragment) }
}
