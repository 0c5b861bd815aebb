/*
 * Item content for the indicator row. Each call draws one clipped, fixed-size dot. The dot gets
 * activeColor when its index matches currentItem modulo pageCount, and inactiveColor otherwise. A
 * click handler is added only when onPageClick is present.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp

internal class PagerIndicatorDotItem(
    private val pageCount: Int,
    private val shape: Shape,
    private val size: Dp,
    private val activeColor: Color,
    private val inactiveColor: Color,
    private val onPageClick: ((Int) -> Unit)?,
    private val currentItem: State<Int>
): (@Composable (LazyItemScope, Int) -> Unit) {

    @Composable
    override fun invoke(scope: LazyItemScope, item: Int) {
        // Example: with currentItem 7 and pageCount 5, 7 rem 5 = 2, so dot 2 is active. A negative
        // currentItem gives a negative remainder, so no dot is active. A pageCount of 0 throws
        // ArithmeticException.
        val isActive = item == currentItem.value.rem(pageCount)
        val modifier = Modifier
            .graphicsLayer(graphicsLayerScaleOne)
            .clip(shape = shape)
            .size(size)
            .background(
                color = if (isActive) activeColor else inactiveColor,
                shape = shape
            )
        var clickModifier: Modifier = Modifier
        if (onPageClick != null) {
            // The remember is keyed on onPageClick and item, so the same click object is reused
            // until one of them changes.
            clickModifier = clickModifier.clickable(
                onClick = remember(onPageClick, item) { PagerIndicatorDotClick(onPageClick, item) }
            )
        }
        // then appends the click modifier last, so the tap area matches the clipped, sized dot.
        Box(modifier.then(clickModifier))
    }
}
