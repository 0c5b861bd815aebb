/*
 * Animates a scroll state over 1000 ms to a target position minus an offset.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState

internal class ScrollToPartAction(
    private val scrollState: ScrollState,
    private val targetOffSet: Int,
    private val currentOffset: Int
) {
    suspend operator fun invoke() {
        scrollState.animateScrollTo(
            targetOffSet.minus(currentOffset),
            tween(1000)
        )
    }
}
