/*
 * Click callback tied to one page index, which it passes to onPageClick.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import kotlin.Unit

internal class PagerIndicatorDotClick(private val onPageClick: (Int) -> Unit, private val page: Int): (() -> Unit) {

    override fun invoke() {
        onPageClick(page)
    }
}
