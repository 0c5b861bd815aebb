/*
 * Draws one tab per category and keeps the tabs in step with a Compose pager. The tab whose index
 * matches the pager's current page shows as selected, and clicking a tab animates the pager to
 * that index. The pager state is shared with the pager it drives. The coroutine scope runs the
 * scroll because animateScrollToPage suspends.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import collections.StableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.cart.ui.technoservice.model.CategoryServicesAndInstallationUi
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

private class TabsRowContent(
    private val categories: StableList<CategoryServicesAndInstallationUi>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        categories.forEachIndexed { index, category ->
            val active = pagerState.currentPage == index
            Tab(
                selected = active,
                onClick = {
                    scope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                },
                selectedContentColor = PDSTheme.colors.tabColors().selected,
                text = {
                    val textColor = PDSTheme.colors
                        .textColors().tabTitle
                    PdsText(
                        text = stringResource(category.titleRes),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        color = textColor,
                        style = PDSTheme.typography.bold.body,
                    )
                }
            )
        }
    }
}
