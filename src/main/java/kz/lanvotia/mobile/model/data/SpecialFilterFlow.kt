/*
 * Wraps a cart resource flow so collectors receive only successful emissions, by routing each
 * collection through SpecialFilterCollector.
 */
package kz.lanvotia.mobile.model.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.domain.models.cart.Cart
import app.network.api.Resource

class SpecialFilterFlow(private val flow: Flow<Resource<Cart>>) : Flow<Resource<Cart>> {
    override suspend fun collect(collector: FlowCollector<Resource<Cart>>) {
        flow.collect(SpecialFilterCollector(collector))
    }
}
