/*
 * Turns a one-argument tab click into the two-argument tab callback by pairing the tab index with
 * this item's demonstration entries.
 */
package kz.lanvotia.cart.ui.technoservice

import kotlin.Unit
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem

private class ServiceDescriptionsClickAction(
    private val onTabSelected: (Int, List<String>) -> Unit,
    private val item: CartServiceItem.ServicesUi,
) : Function1<Int, Unit> {

    override fun invoke(tabIndex: Int) {
        onTabSelected(tabIndex, item.demonstration.items)
    }
}
