/*
 * Pairs the load state with the layout snapshot into the pair PagingLoadEffect destructures.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import ui.state.UiState

suspend fun PagingStateCombiner(
    state: UiState<Int>,
    layoutInfo: LazyListLayoutInfo,
): Pair<UiState<Int>, LazyListLayoutInfo> = state to layoutInfo
