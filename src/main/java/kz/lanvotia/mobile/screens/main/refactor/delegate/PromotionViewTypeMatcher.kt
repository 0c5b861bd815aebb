/*
 * Claims a list position for the promotion row only when the item is a PromotionUi, so null never
 * matches.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import app.product.ui.PromotionUi
import matchers.ViewTypeMatcher

class PromotionViewTypeMatcher : ViewTypeMatcher {
    override fun isForViewType(item: Any?, items: List<Any?>, position: Int): Boolean {
        return item is PromotionUi
    }
}
