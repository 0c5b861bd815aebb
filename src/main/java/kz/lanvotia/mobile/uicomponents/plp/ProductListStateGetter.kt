/*
 * Reports whether the given list is currently scrolling, and serves as the snapshotFlow source in
 * productListIndexSync.
 */
package kz.lanvotia.mobile.uicomponents.plp

import lazylist.ScrollableListState

internal class ProductListStateGetter(private val listState: ScrollableListState) : () -> Boolean {
    override fun invoke(): Boolean {
        return listState.isScrollInProgress
    }
}
