/*
 * Picks the inventory row delegate for any item that is a ServicePointsStockDelivery. The list and
 * position are ignored.
 */
package kz.lanvotia.mobile.screens.productDetails.inventory

import delegate.ViewTypeMatcher
import app.location.ServicePointsStockDelivery

object InventoryAdapterDelegateMatcher : ViewTypeMatcher {
    override fun invoke(
        item: Any,
        list: List<Any?>,
        position: Int
    ): Boolean = item is ServicePointsStockDelivery
}
