/*
 * Returns the pager's current page, which is read from its state fresh on each call.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import androidx.compose.foundation.pager.PagerState

internal class PagerIndicatorCurrentItem(
    val pagerState: PagerState
): (() -> Int) {

    override fun invoke(): Int {
        return pagerState.currentPage
    }

}
