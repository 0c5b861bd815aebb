/*
 * Calls refreshCart inline for each trigger, so the upstream emitter waits until the refresh
 * returns.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import kotlinx.coroutines.flow.FlowCollector

class RefreshCollector(private val model: OnePageCheckoutViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        model.refreshCart()
    }

}
