/*
 * Finds the service shown on the pager's current page and reports it to the click callback, using
 * the page index as the index into items.
 */
package kz.lanvotia.cart.ui.technoservice

import collections.StableList
import kotlin.Unit
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem
import state.PageState

private class ServiceClickAction(
    private val pagerState: PageState,
    private val onServiceClick: (CartServiceItem) -> Unit,
    private val items: StableList<CartServiceItem>,
) : Function0<Unit> {

    override fun invoke() {
        // Value is read but not used.
        EmptyDemonstrationCallback
        // The page must be a valid index into items. For example, page 2 selects the third
        // service.
        val selectedService = items[pagerState.getPage()]
        onServiceClick(selectedService)
    }
}
