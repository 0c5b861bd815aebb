/*
 * Accepts an item for this row type only when it is an OrderHistoryItem; the list and the position
 * are ignored.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.adapter.delegate

import callbacks.ViewTypeMatcher
import orderhistory.OrderHistoryItem

object OrderHistoryItemMatcher : ViewTypeMatcher<Any?, List<*>, Int, Boolean> {
    override fun invoke(item: Any?, items: List<*>, position: Int): Boolean {
        return item is OrderHistoryItem
    }
}
