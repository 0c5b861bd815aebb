/*
 * Claims a position for the banner delegate only when the item is a BannerUi. Null items and other
 * types fall through, and the list and position are ignored.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import app.product.ui.BannerUi
import matchers.ViewTypeMatcher

class BannerViewTypeMatcher : ViewTypeMatcher {

    override fun isForViewType(item: Any?, items: List<Any?>, position: Int): Boolean {
        return item is BannerUi
    }
}
