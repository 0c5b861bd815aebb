/*
 * Shows a product demonstration block: a title, a centred description, a swipeable image pager
 * with previous and next arrows, and a row of thumbnails below it. Nothing is drawn for an empty
 * image list. ImagePagerAndList owns a single PagerState that both views share. Swiping or tapping
 * an arrow changes the pager's current page, which the thumbnail row highlights. Tapping a
 * thumbnail animates the pager to that index. Only a tap on the large image reaches the caller's
 * onClick, which receives the pager's current page index.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.tabrow.PdsTabRow
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import app.designicons.ChevronIcons
import app.pds.icons.IconColor
import app.res.DrawableIds
import app.res.ServiceResIds
import androidx.compose.ui.res.painterResource
import pds.theme.pdsColors
import pds.theme.pdsTypography
import shapes.PdsShapes

/**
 * Draws one bordered thumbnail per URL. The selected one gets a primary text colour border and the
 * others a light neutral border. It reports taps by index and does not track the selection itself.
 */
@Composable
internal fun ImageList(
    images: ImmutableList<String>,
    selectedIndex: Int,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()

    LaunchedEffect(selectedIndex) {
        listState.animateScrollToItem(selectedIndex)
    }

    // The indicator and divider are empty lambdas, so the border colour set below is the only
    // visual sign of which thumbnail is selected.
    PdsTabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier.padding(start = 8.dp),
        backgroundColor = PDSTheme.colors.background.secondary,
        indicatorHeight = 8.dp,
        indicator = {},
        divider = {},
    ) {
        // The position in the list serves both to compare with selectedIndex and as the value
        // passed to onClick. The last item drops its trailing gap, so with three images indices 0
        // and 1 get 8dp end padding and index 2 gets none.
        images.mapIndexed { index, imageUrl ->
            Tab(
                selected = index == selectedIndex,
                onClick = { onClick(index) },
                content = {
                    Box(
                        modifier = Modifier
                            .padding(end = if (index == images.lastIndex) 0.dp else 8.dp)
                            .border(
                                BorderStroke(
                                    1.dp,
                                    if (index == selectedIndex) PDSTheme.colors.text.primary else PDSTheme.colors.neutral.light
                                ),
                                PdsShapes.rounded
                            )
                            .clickable { onClick(index) },
                    ) {
                        // The 32dp image plus 8dp padding on every side makes each bordered
                        // thumbnail 48dp square. The drawable placeholder shows while the URL
                        // loads.
                        AsyncImage(
                            model = imageUrl,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(8.dp)
                                .size(32.dp)
                                .clip(PdsShapes.rounded),
                            placeholder = painterResource(id = DrawableIds.ic_cart_technoservice),
                        )
                    }
                }
            )
        }
    }
}

/**
 * Declared on ColumnScope so its pager box and thumbnail row become two separate children of the
 * caller's Column and share its spacing. The pager state lives only here.
 */
@Composable
private fun ColumnScope.ImagePagerAndList(
    images: ImmutableList<String>,
    onClick: (Int) -> Unit
) {
    // The page count is read through a lambda from images.size, so the pager's page count tracks
    // the current list size. It starts at page 0.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { images.size })

    val scope = rememberCoroutineScope()

    Box(
        modifier = Modifier
            .height(198.dp)
            .fillMaxWidth(),
    ) {
        // Keeps two pages on each side of the visible one composed, so neighbouring images begin
        // loading before they are swiped into view.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = 2
        ) { page ->
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The tap reports pagerState.currentPage instead of the page lambda parameter, so
                // the caller receives the page the pager currently treats as current.
                AsyncImage(
                    model = images[page],
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxHeight()
                        .clip(PdsShapes.rounded)
                        .clickable { onClick(pagerState.currentPage) }
                        .align(Alignment.Center),
                    placeholder = painterResource(id = DrawableIds.ic_cart_technoservice),
                    contentScale = ContentScale.Fit,
                )
            }
        }
        Box(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(24.dp)
                .background(PDSTheme.colors.neutral.light, CircleShape)
                .align(Alignment.CenterStart)
                .clickable {
                    // animateScrollToPage is a suspend function, so click handlers run it in the
                    // composition-bound scope remembered above.
                    scope.launch {
                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            PdsIcon(
                symbolIcon = ChevronIcons.leftLinear,
                tint = IconColor.grey65
            )
        }

        // Mirrors the left arrow, aligned to the opposite edge and stepping forward by one page.
        Box(
            modifier = Modifier
                .padding(end = 8.dp)
                .size(24.dp)
                .background(PDSTheme.colors.neutral.light, CircleShape)
                .align(Alignment.CenterEnd)
                .clickable {
                    scope.launch {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            PdsIcon(
                symbolIcon = ChevronIcons.rightLinear,
                tint = IconColor.grey65
            )
        }
    }

    // Passing currentPage as the selection makes the thumbnail highlight follow swipes and arrow
    // taps. Thumbnail taps only move the pager and never call the outer onClick.
    ImageList(
        images = images,
        selectedIndex = pagerState.currentPage,
        onClick = { index -> scope.launch { pagerState.animateScrollToPage(index) } },
        modifier = Modifier.fillMaxWidth(),
    )

}

/**
 * Public entry point. It stacks the texts above the pager and thumbnails, centred horizontally,
 * and forwards onClick to the large image's tap.
 */
@Composable
internal fun TechnoServicePlusDemonstration(
    images: ImmutableList<String>,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // With no images, the function returns before emitting anything, so even the title and
    // description are omitted.
    if (images.isEmpty()) return

    // The 8dp spacing applies between the title, the description, the pager box and the thumbnail
    // row, because ImagePagerAndList emits the last two as separate column children.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PdsText(
            text = stringResource(ServiceResIds.technoservice_demonstration_title),
            color = pdsColors().neutral.dark,
            style = pdsTypography().body.bold
        )
        PdsText(
            text = stringResource(ServiceResIds.technoservice_demonstration_description),
            color = pdsColors().text.primary,
            textAlign = TextAlign.Center,
            style = pdsTypography().body.regular
        )

        ImagePagerAndList(
            images = images,
            onClick = onClick
        )
    }
}
