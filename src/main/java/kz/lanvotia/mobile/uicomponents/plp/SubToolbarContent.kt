/*
 * Composable wrapper that renders SubToolbar, passing each parameter through by the same name and
 * unchanged, so it adds no state or layout of its own.
 */
package kz.lanvotia.mobile.uicomponents.plp

import app.resources3.StickerActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.components.CategorySearchUI
import app.ui.components.SubToolbarInfo
import filters.FilterOption
import kotlinx.coroutines.flow.StateFlow
import kz.lanvotia.mobile.pixeldesignsystem.models.PdsItemType

@Composable
private fun SubToolbarContent(
    modifier: Modifier,
    scrollOffset: () -> Int,
    onIndexChange: (Int) -> Unit,
    itemTypeState: MutableState<PdsItemType>,
    listState: StickerActions?,
    itemsFlow: StateFlow<SubToolbarInfo>,
    params: HashMap<String, String>,
    filterOptions: State<List<FilterOption>>,
    sortOptions: State<List<CategorySearchUI>>,
    title: State<String>,
) {
    // listState carries the StickerActions instance, and scrollOffset stays a lambda, so no offset
    // value is read at this call.
    SubToolbar(
        modifier = modifier,
        scrollOffset = scrollOffset,
        onIndexChange = onIndexChange,
        itemTypeState = itemTypeState,
        listState = listState,
        itemsFlow = itemsFlow,
        params = params,
        filterOptions = filterOptions,
        sortOptions = sortOptions,
        title = title,
    )
}
