/*
 * Supplies Integer.MAX_VALUE as a page count, so paging practically never ends.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

object InfinitePageCount : () -> Int {
    override fun invoke(): Int = Integer.MAX_VALUE
}
