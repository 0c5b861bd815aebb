/*
 * Draws a dot row marking the current page of a PagerState. The current page modulo pageCount
 * picks the dot painted in activeColor, and the others use the theme's light neutral color. The
 * row is sized for dotCount dots but holds pageCount of them and blocks user scrolling, so a
 * LaunchedEffect scrolls it whenever the active page changes. A dotCount of one gives an empty box
 * of equal height instead.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

@Composable
fun TDPagerIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    dotCount: Int,
    pageCount: Int = dotCount,
    activeColor: Color = Color(0xFFEC407A),
    onDotClick: ((Int) -> Unit)? = null
) {
    val dotSize = 6.dp
    val dotShape = CircleShape
    val inactiveColor = PDSTheme.colors.neutral.light
    val lazyListState = rememberLazyListState()
    // Visible width is dotCount dots plus the dotCount - 1 gaps between them, each 6dp; for 5 dots
    // that is 5*6 + 4*6 = 54dp.
    val totalDotsSize = (dotCount - 1) * dotSize + dotCount * dotSize
    // Dot size in pixels; since the gap also equals dotSize, twice this is one dot plus one gap.
    val width = with(LocalDensity.current) { dotSize.toPx() }
    val currentItem = remember(pagerState) { derivedStateOf { pagerState.currentPage } }
    // pageCount must be above zero, since Int % 0 throws; a current page of 7 with 5 pages gives
    // dot 2.
    val page = currentItem.value % pageCount
    LaunchedEffect(page) {
        // Scroll so the active dot stays in view; one step is a dot plus the gap after it.
        val target = currentItem.value % pageCount
        val step = width * 2
        // Treats every item as exactly one step wide to turn the first visible index and its
        // offset into a pixel position.
        val currentOffset = lazyListState.firstVisibleItemIndex * step + lazyListState.firstVisibleItemScrollOffset
        // At 18px per dot a step is 36px, so moving from position 0 to dot 3 scrolls by 108px,
        // bringing dot 3 to the leading edge as far as the list can scroll.
        lazyListState.animateScrollBy(target * step - currentOffset)
    }
    if (dotCount != 1) {
        LazyRow(
            modifier = modifier.width(totalDotsSize),
            state = lazyListState,
            contentPadding = PaddingValues(vertical = dotSize),
            horizontalArrangement = Arrangement.spacedBy(dotSize),
            userScrollEnabled = false
        ) {
            items(pageCount) { index ->
                val dotModifier = Modifier
                    .size(dotSize)
                    .clip(dotShape)
                    .background(if (index == currentItem.value % pageCount) activeColor else inactiveColor)
                // Dots are clickable only when onDotClick is given, and they pass their index,
                // from 0 to pageCount - 1.
                Box(
                    modifier = if (onDotClick != null) dotModifier.clickable { onDotClick(index) } else dotModifier
                )
            }
        }
    } else {
        // Keeps the same height as the dot row: the dot plus its vertical padding.
        Box(
            modifier = modifier.height(dotSize * 2 + dotSize)
        )
    }
}
