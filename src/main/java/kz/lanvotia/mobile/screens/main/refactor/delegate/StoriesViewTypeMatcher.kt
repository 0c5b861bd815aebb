/*
 * Accepts an item for the stories row only when it is a StoriesUI, imported here under the name
 * StoriesItem.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import gallara.StoriesUI as StoriesItem
import matchers.ViewTypeMatcher

class StoriesViewTypeMatcher : ViewTypeMatcher {
    override fun isForViewType(item: Any?, items: List<Any?>, position: Int): Boolean {
        return item is StoriesItem
    }
}
