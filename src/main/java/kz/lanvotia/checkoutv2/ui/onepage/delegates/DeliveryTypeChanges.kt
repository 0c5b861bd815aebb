/*
 * Turns a flow of delivery types into a flow of Unit signals, setting the delegate's
 * collectDeliveryChanges flag before each signal.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.domain.models.cartcontent.ShippingEntity

class DeliveryTypeChanges(
    private val source: Flow<ShippingEntity.Type>,
    private val delegate: OnePageDeliveryDelegateImpl
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect {
            with(delegate) {
                // The flag is already true when downstream collectors receive the signal.
                collectDeliveryChanges = true
            }
            collector.emit(Unit)
        }
    }
}
