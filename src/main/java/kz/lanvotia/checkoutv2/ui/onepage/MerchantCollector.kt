/*
 * Forwards the merchant of each cart value to the wrapped collector, and a null cart is emitted as
 * a null merchant.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Merchant

class MerchantCollector(private val collector: FlowCollector<Merchant?>) : FlowCollector<CartContentEntity?> {
    override suspend fun emit(value: CartContentEntity?) {
        collector.emit(value?.merchant)
    }

}
