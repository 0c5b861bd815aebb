/*
 * Wraps a downstream collector and forwards each ApiResult cart value after converting it with
 * toResult.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import result.ApiResult
import result.Result2
import result.toResult

class CartUnwrapCollector(private val collector: FlowCollector<Result2<CartContentEntity>?>) : FlowCollector<ApiResult<CartContentEntity>?> {
    override suspend fun emit(value: ApiResult<CartContentEntity>?) {
        // A null upstream value is passed on as null, and toResult is not called for it.
        collector.emit(value?.toResult())
    }

}
