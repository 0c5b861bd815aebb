/*
 * Pairs a paging state with grid layout info, in argument order and unchanged.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import ui.state.UiState

private fun SimpleListStateZipper(
    state: UiState<Int?>,
    pagingState: LazyGridLayoutInfo,
): Pair<UiState<Int?>, LazyGridLayoutInfo> {
    return Pair(state, pagingState)
}
