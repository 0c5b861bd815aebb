/*
 * Runs the active-orders check only while at least one active order is held.
 */
package kz.lanvotia.cart.ui

public suspend fun CartNewViewModel.checkBroker() {
    if (activeOrdersController.activeOrders.value.isNotEmpty()) {
        activeOrdersController.check()
    }
}
