/*
 * Finds the service on the pager's current page and passes its sku to the link callback, so the
 * link always follows the visible page.
 */
package kz.lanvotia.cart.ui.technoservice

import collections.StableList
import kotlin.Unit
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem
import state.PageState

private class ServiceLinkClickAction(
    private val pagerState: PageState,
    private val onLinkClick: (String) -> Unit,
    private val items: StableList<CartServiceItem>,
) : Function0<Unit> {

    override fun invoke() {
        // Value is read but not used.
        EmptyDemonstrationCallback
        // This is the same lookup as in ServiceClickAction, so the page index must fit within
        // items.
        val selectedService = items[pagerState.getPage()]
        onLinkClick(selectedService.sku)
    }
}
