/*
 * Selects the tab row only when the item is a TabUi.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import app.product.ui.TabUi
import matchers.ViewTypeMatcher

class TabViewTypeMatcher : ViewTypeMatcher {
    override fun isForViewType(item: Any?, items: List<Any?>, position: Int): Boolean {
        return item is TabUi
    }
}
