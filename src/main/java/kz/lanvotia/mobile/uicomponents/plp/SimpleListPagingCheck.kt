/*
 * Decides from the grid layout whether to ask for the next page, skipping loading states and
 * positions far from the end.
 */
package kz.lanvotia.mobile.uicomponents.plp

import app.resources3.StickerActions
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.MutableState
import ui.state.UiState

private fun checkSimpleListPaging(
    state: UiState<Int?>,
    gridState: LazyGridLayoutInfo,
    canPaginate: MutableState<Boolean>,
    page: MutableState<Int>,
    stickerActions: StickerActions?,
) {
    if (state is UiState.Loading) return
    // The next page is requested once the last visible item is within four items of the end.
    val lastVisible = gridState.visibleItemsInfo.lastOrNull()?.index ?: -9
    // With 20 items, index 16 goes on but index 15 returns.
    if (lastVisible < gridState.totalItemsCount - 4) return

    val canPaginateValue by canPaginate
    var pageValue by page
    if (canPaginateValue) {
        // The flag is passed false before the page moves, so later layout checks wait for the
        // emitter to re-enable it.
        setSimpleCanPaginate(canPaginate, false)
        // Without stickerActions, the flag is still cleared but page stays put.
        stickerActions?.let {
            pageValue += 1
            it.setIconRes(pageValue)
        }
    }
}
