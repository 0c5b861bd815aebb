/*
 * Derives a flow of merchants from a flow of nullable carts by mapping each cart through
 * MerchantCollector with no filtering, so nulls and repeated merchants are still emitted.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Merchant

class MerchantFlow(private val source: Flow<CartContentEntity?>) : Flow<Merchant?> {
    override suspend fun collect(collector: FlowCollector<Merchant?>) {
        source.collect(MerchantCollector(collector))
    }

}
