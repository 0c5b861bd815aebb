/*
 * Checks one load-state and layout snapshot and requests the next page when scrolling nears the
 * end. The paginate flag and page counter arrive as MutableState, so whoever holds them sees the
 * changes.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.MutableState
import app.resources3.StickerActions
import ui.state.UiState

suspend fun PagingLoadEffect(
    pair: Pair<UiState<Int>, LazyListLayoutInfo>,
    stickerActions: StickerActions?,
    canPaginateDelegate: MutableState<Boolean>,
    pageDelegate: MutableState<Int>,
) {
    var largeCanPaginate by canPaginateDelegate
    var page by pageDelegate
    val (loadState, layoutInfo) = pair
    // While loading, nothing is requested, so a page is not asked for twice.
    if (loadState is UiState.Loading) return

    // Requests the next page once the last visible item is within two of the end
    val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
    // With nothing visible the index is -9. For 0 items the check is -9 >= -2, false, so it does
    // not fire.
    val lastVisibleItemIndex = lastVisibleItem?.index ?: -9
    // Example: with 20 items and last visible index 18, 18 >= 18 requests.
    if (lastVisibleItemIndex >= layoutInfo.totalItemsCount - 2) {
        if (largeCanPaginate) {
            // The flag is cleared first, so later snapshots wait until it is set true again.
            largeCanPaginate = false
            stickerActions?.let {
                page++
                stickerActions.setIconRes(page)
            }
        }
    }
}
