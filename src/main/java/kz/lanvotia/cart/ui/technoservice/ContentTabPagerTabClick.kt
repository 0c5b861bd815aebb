/*
 * Builds and remembers a click handler for one tab that stores the tab's index in the shared pager
 * state and reports the selection.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

@Composable
internal fun ContentTabPagerTabClick(
    index: Int,
    onTabSelected: (index: Int) -> Unit,
    pagerState: MutableIntState
) = remember<() -> Unit>(index, onTabSelected) {
    {
        // The shared state is written before the callback runs, so the callback already sees the
        // new selection in pagerState.
        pagerState.intValue = index
        onTabSelected(index)
    }
}
