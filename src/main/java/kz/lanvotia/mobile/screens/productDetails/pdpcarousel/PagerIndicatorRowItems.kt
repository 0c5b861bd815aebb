/*
 * Fills a LazyRow with pageCount indicator dots. One PagerIndicatorDotItem instance draws every
 * dot. It reads currentItem as State, so the row's items do not need rebuilding when the active
 * page changes.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal class PagerIndicatorRowItems(
    private val pageCount: Int,
    private val shape: RoundedCornerShape,
    private val size: Dp,
    private val activeColor: Color,
    private val inactiveColor: Color,
    private val onPageClick: ((Int) -> Unit)?,
    private val currentItem: State<Int>
): ((LazyListScope) -> Unit) {

    /**
     * When pageCount is 0, no items are emitted, so the modulo in PagerIndicatorDotItem never
     * runs.
     */
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.items(
            count = pageCount,
            itemContent = PagerIndicatorDotItem(pageCount, shape, size, activeColor, inactiveColor, onPageClick, currentItem)
        )
    }
}
