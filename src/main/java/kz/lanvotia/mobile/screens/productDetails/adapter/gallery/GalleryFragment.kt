/*
 * Shows a full-screen media gallery: a swipeable pager with videos first and images after them, a
 * row of thumbnails below it, and a close button in the top corner. The pager state is the one
 * piece of shared state. The thumbnails read its current page to mark the selection and call it to
 * animate to a tapped page. The image pages watch it to reset their zoom. Closing goes through the
 * host activity's back dispatcher, not through a callback parameter.
 */
package kz.lanvotia.mobile.screens.productDetails.adapter.gallery

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import pds.theme.getActivity
import pds.theme.pdsColors
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.tabrow.PdsTabRow
import kz.lanvotia.mobile.pixeldesignsystem.compose.tabrow.PdsTabRowDefaults
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter.video
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter.videoPreview
import media.result.VideoResultEntity
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GalleryScreen(
    images: ImmutableList<String>,
    initialPage: Int = 0,
    modifier: Modifier = Modifier,
    videos: ImmutableList<String> = emptyList<String>().toImmutableList()
) {
    // Nothing is drawn when both lists are empty; this return also keeps the tab indicator from
    // indexing into an empty tab position list.
    if (videos.isEmpty() && images.isEmpty()) return

    // Videos occupy the first pages, images follow them.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { videos.size + images.size }
    )
    // The activity is looked up during composition and is used only by the close button below.
    val activity = getActivity()
    // This scope is tied to this composable, so a thumbnail's scroll animation is cancelled if the
    // gallery leaves composition.
    val scope = rememberCoroutineScope()

    // TopEnd alignment places the close button in the top-right corner, or top-left in
    // right-to-left layouts; it is drawn after the column, so it sits above it.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopEnd) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The zero height with weight 1 makes the pager take whatever height is left after the
            // thumbnail row. beyondViewportPageCount keeps up to six pages on each side composed,
            // which lets images and videos load before they are swiped to. A snap threshold of 0
            // settles on the next page after even a short drag.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.dp)
                    .weight(1f),
                beyondViewportPageCount = 6,
                flingBehavior = PagerDefaults.flingBehavior(
                    state = pagerState,
                    snapPositionalThreshold = 0f
                )
            ) { page ->
                if (page < videos.size) {
                    // Each video string is parsed as a URI; the page number equals its index in
                    // videos because videos take the first pages.
                    val videoUri = Uri.parse(videos[page])
                    video(
                        modifier = Modifier.wrapContentSize(),
                        mediaEntity = VideoResultEntity(videoUri, 0)
                    )
                } else {
                    // Each image page keeps its own zoom state, capped at five times the base
                    // size.
                    val zoomState = rememberZoomState(maxScale = 5f)
                    // Drop the zoom whenever another page becomes current.
                    LaunchedEffect(pagerState.currentPage) {
                        // reset is a suspend call, so it needs the effect. A change of key
                        // relaunches the effect on every composed image page, not only the one
                        // that was left.
                        zoomState.reset()
                    }

                    // The image index is the page minus the video count. For example, with 2
                    // videos and 3 images, page 3 shows images[1]. ContentScale.Inside shrinks
                    // large images to fit but never scales small ones up.
                    AsyncImage(
                        model = images[page - videos.size],
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth()
                            .zoomable(zoomState),
                        contentScale = ContentScale.Inside
                    )
                }
            }
            // The selected tab follows the pager's current page, so swiping moves the highlight.
            // The indicator sits under the tab at that same index, inset 8dp on each side.
            PdsTabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = pdsColors().background.secondary,
                edgePadding = 8.dp,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = PdsTabRowDefaults
                            .pdsTabIndicatorOffset(tabPositions[pagerState.currentPage])
                            .padding(horizontal = 8.dp),
                        color = PDSTheme.colors.accent.primary
                    )
                }
            ) {
                // There is one thumbnail per page, in the same videos-then-images order as the
                // pager, so a tab index is also a page index.
                for (index in 0 until videos.size + images.size) {
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = {
                            scope.launch {
                                // The animation runs in the remembered scope because onClick is
                                // not a suspend context.
                                pagerState.animateScrollToPage(index)
                            }
                        }
                    ) {
                        // The 40dp vertical padding leaves 60dp of the 140dp height for the
                        // thumbnail. After the horizontal padding, 56dp of the 72dp width remains.
                        Box(
                            modifier = Modifier
                                .height(140.dp)
                                .width(72.dp)
                                .padding(horizontal = 8.dp, vertical = 40.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            if (index < videos.size) {
                                val videoUri = Uri.parse(videos[index])
                                videoPreview(
                                    modifier = Modifier.clip(RectangleShape),
                                    videoResult = VideoResultEntity(videoUri, 0)
                                )
                            } else {
                                // Crop fills the thumbnail box and cuts off whatever edges don't
                                // match the box's proportions.
                                AsyncImage(
                                    model = images[index - videos.size],
                                    contentDescription = null,
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                    }
                }
            }
        }
        // Tapping the close image sends a back press to the activity. The outer 12dp padding keeps
        // it away from the screen edge, and the inner 4dp pads the icon inside the translucent
        // circle.
        Image(
            painter = painterResource(R.drawable.closex),
            contentDescription = null,
            modifier = Modifier
                .padding(12.dp)
                .clip(CircleShape)
                .background(
                    brush = SolidColor(pdsColors().background.secondary),
                    shape = CircleShape,
                    alpha = 0.8f
                )
                .clickable(onClick = activity.onBackPressedDispatcher::onBackPressed)
                .padding(4.dp)
        )
    }
}
