/*
 * Emits one Material Tab per service item and marks one of them selected from the shared pager
 * index, with a remembered click handler per tab.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import kotlinx.collections.immutable.ImmutableList
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

@Composable
private fun ContentTabPagerTabsContent(
    tabs: ImmutableList<CartServiceItem>,
    pagerState: MutableIntState,
    onTabSelected: (Int) -> Unit
) {
    tabs.forEachIndexed { index, item ->
        // The stored index is clamped to the last tab
        val isSelected = pagerState.intValue.coerceAtMost(tabs.size - 1) == index
        // Each handler is remembered per index and callback, so it is rebuilt only when one of
        // those keys changes.
        val onClick = ContentTabPagerTabClick(index, onTabSelected, pagerState)
        Tab(
            selected = isSelected,
            onClick = onClick,
            selectedContentColor = PDSTheme.colors.content.selected,
            content = { ContentTabPagerTabContent(item) },
        )
    }
}
