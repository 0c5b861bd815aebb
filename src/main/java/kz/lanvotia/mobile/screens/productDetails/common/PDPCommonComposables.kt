/*
 * Two composables lay out itemCount items in a horizontal strip, giving each item the strip's
 * measured width minus a side amount. This leaves part of the next item in view. PdpLazyRow
 * composes items lazily and snaps to an item after a fling, while PdpRow composes every item at
 * once inside a scrollable Row. Both store the width reported by onSizeChanged in remembered
 * state, and a new value recomposes the items with the new size. Each item receives its index and
 * a width-and-padding Modifier, which the content lambda must apply itself.
 */
package kz.lanvotia.mobile.screens.productDetails.common

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PdpLazyRow(
    itemCount: Int,
    sidePadding: Float = if (itemCount == 1) 24f else 48f,
    itemSpacing: Float = 8f,
    content: @Composable (Int, Modifier) -> Unit
) {
    val density = LocalDensity.current
    // Measured width of the row in pixels, used to size each item.
    val width = remember {
        // Holds 0 until the first onSizeChanged callback, so item widths are only correct after
        // the first layout.
        mutableIntStateOf(0)
    }
    val lazyRowState = rememberLazyListState()

    // Providing null removes the overscroll effect at the strip's edges.
    CompositionLocalProvider(
        LocalOverscrollConfiguration provides null
    ) {
        // The snap fling behavior shares lazyRowState, so a fling comes to rest on an item
        // boundary.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged {
                    width.intValue = it.width
                },
            state = lazyRowState,
            contentPadding = PaddingValues(
                start = 8.dp,
                end = 16.dp
            ),
            flingBehavior = rememberSnapFlingBehavior(lazyRowState)
        ) {
            items(itemCount) { index ->

                content(
                    index,
                    Modifier
                        .width(
                            with(density) {
                                // Reads the state during composition, so each width change
                                // recomposes the items.
                                width.intValue.toDp()
                            } - sidePadding.dp
                        )
                        .padding(start = itemSpacing.dp)
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PdpRow(
    itemCount: Int,
    modifier: Modifier = Modifier,
    content: @Composable (Int, Modifier) -> Unit
) {
    val density = LocalDensity.current
    // Measured width of the row in pixels, used to size each item.
    val width = remember {
        mutableIntStateOf(0)
    }

    CompositionLocalProvider(
        LocalOverscrollConfiguration provides null
    ) {
        val rowState = rememberScrollState()

        Row(
            modifier = modifier
                .fillMaxWidth()
                .onSizeChanged {
                    // This sits before horizontalScroll and padding, so it reports the visible row
                    // width, not the scrolled content width.
                    width.intValue = it.width
                }
                .horizontalScroll(rowState)
                .padding(
                    PaddingValues(
                        start = 8.dp,
                        end = 16.dp
                    )
                ),
            horizontalArrangement = Arrangement.Start
        ) {
            repeat(itemCount) { index ->

                content(
                    index,
                    Modifier
                        .width(
                            with(density) {
                                // The 24 and 48 dp offsets and the 8dp spacing match PdpLazyRow's
                                // defaults, but here they are fixed.
                                width.intValue.toDp()
                            } - (if (itemCount == 1) 24 else 48).dp
                        )
                        .padding(start = 8.dp)
                )
            }
        }
    }
}
