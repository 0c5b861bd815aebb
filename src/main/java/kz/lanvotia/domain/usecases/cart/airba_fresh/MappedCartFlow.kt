/*
 * Wraps an upstream flow of results as a cold flow of cart states. Each collect call starts a
 * fresh upstream collection through a new MappedCartCollector. That collector converts each value
 * and forwards it to the caller's collector, so no state is shared between collections.
 */
package kz.lanvotia.domain.usecases.cart.airba_fresh

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import callbacks.ViewTypeMatcher
import result.ApiResult
import cart.state.CartState

class MappedCartFlow(
    private val upstream: Flow<ApiResult<*>>,
    private val useCase: GetAirbaFreshOrdersNewUseCase,
    private val firstMatcher: ViewTypeMatcher<String, Int, Boolean, Unit>,
    private val secondMatcher: ViewTypeMatcher<String, Int, Boolean, Unit>,
    private val thirdMatcher: ViewTypeMatcher<String, Int, Boolean, Unit>,
    private val mapper: (String) -> Unit
) : Flow<ApiResult<CartState?>> {

    override suspend fun collect(collector: FlowCollector<ApiResult<CartState?>>) {
        upstream.collect(
            MappedCartCollector(collector, useCase, firstMatcher, secondMatcher, thirdMatcher, mapper)
        )
    }
}
