/*
 * Connects a cart-result flow to a collector of orders results; transform collects the flow
 * through a wrapping collector that maps each successful cart.
 */
package kz.lanvotia.domain.usecases.cart.airba_fresh

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.domain.models.GetCartResponse
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import result.ApiResult

class GetAirbaFreshOrdersUseCaseFlowInlinedTransform1(
    private val flow: Flow<ApiResult<GetCartResponse>>,
    private val useCase: GetAirbaFreshOrdersUseCase,
) {
    /**
     * Suspends until the cart flow completes or the collecting coroutine is cancelled.
     */
    suspend fun transform(collector: FlowCollector<ApiResult<CartContentEntity>>) {
        flow.collect(GetAirbaFreshOrdersUseCaseFlowCollector(collector, useCase))
    }
}
