/*
 * Shows a list of image URLs as a horizontally swiped pager, with up to four optional corner
 * overlays and a dot indicator underneath, all placed by one ConstraintLayout. The three
 * PdsCarousel overloads just map their own parameters onto PDSCarousel. PDSCarousel matches each
 * child's layoutId string to a ref in its ConstraintSet. The caller owns the PagerState and shares
 * it: the pager moves it, and the indicator reads its current page to colour and scroll its dots.
 * A tap on any image calls a single callback, which gets no page index.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import coil.compose.AsyncImage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.pdsClickable
import kz.lanvotia.mobile.pixeldesignsystem.shimmer

/** The Airba card's carousel: dimmed while the stickers are expanded over it. */
@Composable
fun PdsCarousel(images: ImmutableList<String>, spacing: Dp, onClick: () -> Unit, pagerState: PagerState, modifier: Modifier, isExpanded: Boolean, isOverlayVisible: Boolean) =
    PDSCarousel(images, spacing, onClick, pagerState, modifier, enabled = isOverlayVisible && !isExpanded)

/** The large Airba card's carousel: a tap opens the product, shimmering while it loads. */
@Composable
fun PdsCarousel(modifier: Modifier, images: ImmutableList<String>, height: Dp, pagerState: PagerState, onPageChanged: () -> Unit, isSelected: Boolean) =
    PDSCarousel(images, height, onPageChanged, pagerState, modifier, shimmer = isSelected)

/** The horizontal card's carousel: its footer at the bottom start, dimmed while the stickers are expanded. */
@Composable
fun PdsCarousel(images: ImmutableList<String>, height: Float, onClick: () -> Unit, pagerState: PagerState, modifier: Modifier, isLoading: Boolean, footerContent: @Composable () -> Unit, isSelected: Boolean) =
    PDSCarousel(images, height.dp, onClick, pagerState, modifier, isLoading, bottomStartContent = footerContent, enabled = isSelected)

/**
 * The pager takes its page count from pagerState, not from imageUrlList. The two lengths are
 * handled separately: pages the state reports past the list's end stay blank, and the indicator is
 * sized from the list.
 */
@Composable
fun PDSCarousel(
    imageUrlList: ImmutableList<String>,
    spacing: Dp,
    onImageClicked: () -> Unit,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    shimmer: Boolean = false,
    topStartContent: (@Composable () -> Unit)? = null,
    topEndContent: (@Composable () -> Unit)? = null,
    bottomStartContent: (@Composable () -> Unit)? = null,
    bottomEndContent: (@Composable () -> Unit)? = null,
    enabled: Boolean = false
) {
    val coroutineScope = rememberCoroutineScope()
    // An empty list renders nothing at all, including the overlay slots and the indicator.
    if (imageUrlList.isEmpty()) return
    val currentPage by remember(pagerState) { derivedStateOf { pagerState.currentPage } }
    val constraintSet = ConstraintSet {
        val horizontalPagerRef = createRefFor("horizontal_pager")
        val pagerIndicatorRef = createRefFor("pager_indicator")
        val topStartRef = createRefFor("top_start_content")
        val topEndRef = createRefFor("top_end_content")
        val bottomStartRef = createRefFor("bottom_start_content")
        val bottomEndRef = createRefFor("bottom_end_content")

        // The pager is pinned to the parent's top and centred horizontally, since both its start
        // and end link to the full-width parent.
        constrain(horizontalPagerRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }

        constrain(topStartRef) {
            end.linkTo(horizontalPagerRef.end)
            bottom.linkTo(horizontalPagerRef.bottom)
            linkTo(top = topStartRef.top, bottom = horizontalPagerRef.top)
            linkTo(start = topStartRef.start, end = parent.start, bias = 1f)
        }

        constrain(topEndRef) {
            start.linkTo(horizontalPagerRef.start)
            bottom.linkTo(horizontalPagerRef.bottom)
            linkTo(top = topEndRef.top, bottom = horizontalPagerRef.top)
            linkTo(start = topEndRef.end, end = parent.end, bias = 1f)
        }

        constrain(bottomStartRef) {
            top.linkTo(horizontalPagerRef.top)
            end.linkTo(horizontalPagerRef.end)
            linkTo(start = bottomStartRef.start, end = parent.start, bias = 1f)
            linkTo(top = bottomStartRef.bottom, bottom = horizontalPagerRef.bottom)
        }

        constrain(bottomEndRef) {
            top.linkTo(horizontalPagerRef.top)
            start.linkTo(horizontalPagerRef.start)
            linkTo(start = bottomEndRef.end, end = parent.end, bias = 1f)
            linkTo(top = bottomEndRef.bottom, bottom = horizontalPagerRef.bottom)
        }

        // The indicator is centred under the pager, and the pager's 8dp bottom padding is the gap
        // between them.
        constrain(pagerIndicatorRef) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(horizontalPagerRef.bottom)
        }
    }
    // fillMaxWidth comes after the caller's modifier, so it fills whatever width the caller's
    // modifiers leave.
    ConstraintLayout(constraintSet = constraintSet, modifier = modifier.fillMaxWidth()) {
        // padding comes before size, so the image area is a square with side spacing and the 8dp
        // is added below it. For example, spacing 200.dp gives a 200dp-wide, 208dp-tall pager.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .layoutId("horizontal_pager")
                .padding(bottom = 8.dp)
                .size(spacing)
                .shimmer(shimmer),
            flingBehavior = PagerDefaults.flingBehavior(state = pagerState)
        ) { page ->
            if (page < imageUrlList.size) {
                // Pages the pager reports beyond imageUrlList's size are skipped by the check
                // above and draw nothing.
                val item = imageUrlList[page]
                // ContentScale.Fit keeps the whole image visible inside the square, leaving empty
                // bands when the aspect ratios differ. Alpha is 0.3 whenever enabled is true and 1
                // otherwise.
                AsyncImage(
                    model = item,
                    contentDescription = null,
                    modifier = Modifier
                        .pdsClickable {
                            // The callback runs in a coroutine from this composition's scope
                            // rather than directly inside the click handler.
                            coroutineScope.launch {
                                onImageClicked()
                            }
                        }
                        .fillMaxSize()
                        .alpha(if (enabled) 0.3f else 1f),
                    contentScale = ContentScale.Fit
                )
            }
        }

        // Each slot is composed only when its lambda is non-null. The Box's layoutId must equal
        // the string passed to createRefFor, or the slot gets none of the constraints above.
        topStartContent?.let {
            Box(modifier = Modifier.layoutId("top_start_content")) {
                it()
            }
        }

        topEndContent?.let {
            Box(modifier = Modifier.layoutId("top_end_content")) {
                it()
            }
        }

        bottomStartContent?.let {
            Box(modifier = Modifier.layoutId("bottom_start_content")) {
                it()
            }
        }

        bottomEndContent?.let {
            // Only the bottom-end slot gets an extra 4dp inset on its end side.
            Box(modifier = Modifier.layoutId("bottom_end_content").padding(end = 4.dp)) {
                it()
            }
        }

        // With a single image no indicator is composed, so nothing sits below the pager's padding.
        // visibleCount 5 caps the indicator's width at five dots.
        if (imageUrlList.size > 1) {
            TDPagerIndicator(
                count = imageUrlList.size,
                visibleCount = 5,
                selectedColor = PDSTheme.colors.specialColors.gosCert,
                pagerState = pagerState,
                modifier = Modifier.layoutId("pager_indicator")
            )
        }
    }
}

/**
 * Draws a row of 4dp dots, one per pager page, with at most visibleCount of them in view. The dot
 * for the current page takes selectedColor, and the rest take the theme's light background colour.
 * Touch cannot scroll the row; it only follows the pager through the effect below. A tap on a dot
 * calls onDotClick with its index, and dots are not clickable when onDotClick is null.
 */
@Composable
fun TDPagerIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    count: Int,
    selectedColor: Color = Color(0xFFEC407A),
    visibleCount: Int,
    onDotClick: ((Int) -> Unit)? = null,
) {
    val dotSize = 4.dp
    val shape = CircleShape
    val unselectedColor = PDSTheme.colors.backgroundColors.light
    val listState = rememberLazyListState()
    // With n = min(visibleCount, count), the width is n dots plus n − 1 gaps, all 4dp. For
    // visibleCount 5 and count 8, n = 5, so the width is 4·4 + 5·4 = 36dp. For count 3 it is 2·4 +
    // 3·4 = 20dp.
    val indicatorWidth = (minOf(visibleCount, count) - 1) * dotSize + minOf(visibleCount, count) * dotSize
    val density = LocalDensity.current
    // The dot width is converted to pixels because animateScrollToItem takes its offset in pixels.
    val itemWidth = with(density) { dotSize.toPx() }
    val currentItem by remember(pagerState) { derivedStateOf { pagerState.currentPage } }
    // Dots are emitted for the pager's page count, while the width above uses count, so the two
    // can differ.
    val pageCount = pagerState.pageCount

    // The effect is keyed on pagerState, so collection restarts only when a new state object is
    // passed in. The negative offset places the dot so its centre lands mid-viewport. At density 2
    // a dot is 8px and a 36dp viewport is 72px, so the offset is 4 − 36 = −32. The dot then starts
    // 32px in and its centre sits at 36px. Near either end the list cannot scroll past its edges,
    // so the first and last dots stay off-centre.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            // Keeps the selected dot centered in the visible row.
            listState.animateScrollToItem(
                page,
                (itemWidth / 2 - listState.layoutInfo.viewportSize.width / 2).toInt()
            )
        }
    }

    // A count of one reserves a 12dp square (4dp × 2 + 4dp) instead of drawing a lone dot, so the
    // space under the pager stays occupied.
    if (count != 1) {
        // A vertical content padding of 4dp on each side makes the row 12dp tall, matching the
        // placeholder square.
        LazyRow(
            modifier = modifier.width(indicatorWidth),
            state = listState,
            contentPadding = PaddingValues(vertical = dotSize),
            horizontalArrangement = Arrangement.spacedBy(dotSize),
            userScrollEnabled = false
        ) {
            items(pageCount) { index ->
                val isCurrent = index == currentItem

                val dotColor = when {
                    isCurrent -> selectedColor
                    else -> unselectedColor
                }

                // The click modifier is applied last, after clip and size, so the tap target is
                // the 4dp circle itself.
                val clickModifier = if (onDotClick != null) {
                    Modifier.clickable { onDotClick(index) }
                } else {
                    Modifier
                }

                Box(
                    Modifier
                        .graphicsLayer {
                            scaleX = 1f
                            scaleY = 1f
                        }
                        .clip(shape)
                        .size(dotSize)
                        .background(color = dotColor, shape = shape)
                        .then(clickModifier)
                )
            }
        }
    } else {
        Box(modifier.size(dotSize * 2 + dotSize))
    }
}
