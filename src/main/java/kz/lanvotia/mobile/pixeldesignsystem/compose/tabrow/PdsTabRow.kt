package kz.lanvotia.mobile.pixeldesignsystem.compose.tabrow

import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/**
 * The design system's row of tabs: a scrollable row that keeps the selected tab in view, on the
 * theme's background, with the accent indicator under the selected tab unless [indicator] draws its own.
 */
@Composable
fun PdsTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color = PDSTheme.colors.background.primary,
    edgePadding: Dp = 0.dp,
    indicatorHeight: Dp = 2.dp,
    indicator: @Composable (List<TabPosition>) -> Unit = { tabPositions ->
        TabRowDefaults.Indicator(
            modifier = PdsTabRowDefaults.pdsTabIndicatorOffset(tabPositions[selectedTabIndex]),
            height = indicatorHeight,
            color = PDSTheme.colors.accent.primary
        )
    },
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit
) {
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        backgroundColor = backgroundColor,
        edgePadding = edgePadding,
        indicator = indicator,
        divider = divider,
        tabs = tabs
    )
}

object PdsTabRowDefaults {
    /** Places the indicator under [currentTabPosition], moving with the selection. */
    fun pdsTabIndicatorOffset(currentTabPosition: TabPosition): Modifier =
        Modifier.tabIndicatorOffset(currentTabPosition)
}
