/*
 * Turns a flow of nullable ApiResult cart values into a flow of nullable Result2 values by
 * converting each element in CartUnwrapCollector as it is collected.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import result.ApiResult
import result.Result2

class CartOptionalFlow(private val source: Flow<ApiResult<CartContentEntity>?>) : Flow<Result2<CartContentEntity>?> {
    override suspend fun collect(collector: FlowCollector<Result2<CartContentEntity>?>) {
        source.collect(CartUnwrapCollector(collector))
    }

}
