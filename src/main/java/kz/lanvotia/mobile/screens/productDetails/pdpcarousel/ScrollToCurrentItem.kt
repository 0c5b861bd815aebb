/*
 * Animates the indicator row so that the current dot is centred, using the given width.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

internal suspend fun scrollToCurrentItem(
    lazyListState: LazyListState,
    pageCount: Int,
    width: Float,
    currentItem: State<Int>
) {
    // The index wraps by pageCount. For example, 12 with 5 pages gives 2.
    val i =
        currentItem.value.rem(pageCount)
    // Offset that keeps the current dot centered in the row
    val viewportSizeCenter =
        (width / 2 - lazyListState.layoutInfo.viewportSize.width / 2).toInt()
    // This suspends until the scroll animation finishes.
    lazyListState.animateScrollToItem(i, viewportSizeCenter)
}
