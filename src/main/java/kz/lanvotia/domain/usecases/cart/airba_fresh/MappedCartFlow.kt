package kz.lanvotia.domain.usecases.cart.airba_fresh

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import matcher.ViewTypeMatcher
import result.ApiResult
import cart.state.CartState

/**
 * Cold flow: each collect call collects upstream anew and maps every result into a cart state, so
 * the upstream work repeats per collector.
 */
class MappedCartFlow(
    private val upstream: Flow<ApiResult<*>>,
    private val useCase: GetAirbaFreshOrdersNewUseCase,
    private val firstMatcher: ViewTypeMatcher,
    private val secondMatcher: ViewTypeMatcher,
    private val thirdMatcher: ViewTypeMatcher,
    private val mapper: (Any?) -> Any?
) : Flow<ApiResult<CartState?>> {

    override suspend fun collect(collector: FlowCollector<ApiResult<CartState?>>) {
        upstream.collect(
            MappedCartCollector(collector, useCase, firstMatcher, secondMatcher, thirdMatcher, mapper)
        )
    }
}
