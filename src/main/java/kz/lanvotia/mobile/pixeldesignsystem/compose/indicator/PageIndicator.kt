package kz.lanvotia.mobile.pixeldesignsystem.compose.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/**
 * PagerIndicator is a UI component that displays a series of dots representing the pages of a
 * [androidx.compose.foundation.pager.HorizontalPager]. It highlights the current page and provides
 * visual feedback for page transitions.
 *
 * @param modifier Optional [Modifier] to apply to the indicator layout.
 * @param pagerState The [PagerState] representing the current state of the pager.
 * @param visibleCount The number of dots to display in the indicator.
 * @param dotSize The size of each dot in the indicator.
 * @param shape The shape of each dot (default is [CircleShape]).
 * @param spacing The spacing between each dot in the indicator.
 * @param activeColor The color of the currently active dot.
 * @param inactiveColor The color of the inactive dots.
 * @param onClick Optional callback triggered when a dot is clicked, with the index of the page.
 */
@Composable
fun PagerIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    visibleCount: Int = 5,
    dotSize: Dp = 4.dp,
    shape: Shape = CircleShape,
    spacing: Dp = 8.dp,
    activeColor: Color = PDSTheme.colors.specialColors.gosCert,
    inactiveColor: Color = Color(0x99FFFFFF),
    onClick: ((Int) -> Unit)? = null,
) {
    val lazyListState = rememberLazyListState()

    // Width fits exactly visibleCount dots plus the gaps between them. With 5 dots of 4dp and 8dp
    // spacing that is 5*4 + 4*8 = 52dp, so any further dots fall outside the row.
    val totalSpacing = (visibleCount - 1) * spacing
    val totalDotSize = dotSize * visibleCount
    val width = totalDotSize + totalSpacing
    val maxVisibleDot = visibleCount

    val center = with(LocalDensity.current) { dotSize.toPx() }

    // derivedStateOf limits recomposition to changes of currentPage rather than every read of the
    // pager state.
    val lastCurrentIndex by remember(pagerState) {
        derivedStateOf { pagerState.currentPage }
    }

    val currentPage = pagerState.pageCount

    // Keyed on the derived page, so the row re-centres only when the current page changes, not on
    // every scroll frame of the pager.
    LaunchedEffect(lastCurrentIndex) {
        val viewportWidth = lazyListState.layoutInfo.viewportSize.width
        // A negative offset scrolls the selected item toward the middle of the viewport. With a
        // 52dp viewport and dotSize 4dp, the offset is 2 - 26 = -24dp in px, which puts the
        // current dot near the centre.
        val centeredOffset = center / 2 - viewportWidth / 2
        lazyListState.scrollToItem(lastCurrentIndex, centeredOffset.toInt())
    }

    LazyRow(
        modifier = modifier.width(width),
        state = lazyListState,
        contentPadding = PaddingValues(vertical = spacing),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        userScrollEnabled = false,
    ) {
        val currentIndex = lastCurrentIndex
        // One dot per page, so pageCount 0 draws nothing.
        items(currentPage) {
            val selected = it == currentIndex

            // Dots at the edges of the visible window are drawn smaller to hint at more pages.
            val beforeMaxDot =
                currentIndex < maxVisibleDot / 2 && it >= (maxVisibleDot - 1) && currentPage > maxVisibleDot

            // Trailing dots at or beyond half a window past the current page are shrunk. The upper
            // bound stops shrinking once the window reaches the last pages, so the final dots keep
            // full size.
            val isMoreDot =
                beforeMaxDot ||
                    (
                        currentIndex >= (maxVisibleDot / 2) &&
                            it >= currentIndex + (maxVisibleDot / 2) &&
                            it < currentPage - (maxVisibleDot / 2) + 1
                        )

            // Dots half a window or more behind the current page are shrunk, but not when the
            // window is pinned to the end of the list.
            val isMoreBackDot = it <= currentIndex - (maxVisibleDot / 2) &&
                currentIndex > (maxVisibleDot / 2) &&
                it < currentPage - maxVisibleDot + 1

            Box(
                modifier = Modifier
                    .graphicsLayer {
                        // Scale is applied in graphicsLayer, so layout size stays dotSize and
                        // spacing is unchanged. Only the drawn dot shrinks: 1 for selected, 0.5
                        // for edge dots, 0.8 otherwise.
                        val transitionIndex = when {
                            selected -> 1f
                            isMoreBackDot || isMoreDot -> 0.5f
                            else -> 0.8f
                        }

                        scaleX = transitionIndex
                        scaleY = transitionIndex
                    }
                    .clip(shape)
                    .width(dotSize)
                    .height(dotSize)
                    .background(
                        color = if (selected) activeColor else inactiveColor,
                        shape = shape,
                    )
                    .then(
                        if (onClick != null) {
                            Modifier.clickable { onClick(it) }
                        } else {
                            Modifier
                        },
                    ),
            )
        }
    }
}
