/*
 * A cold flow: on each collect it collects upstream, and MenuMapCollector turns every city into a
 * getMenu result for the collector.
 */
package kz.lanvotia.mobile.domain.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import menu.CategoryResponse
import result.ApiResult

class MenuMappedFlow(
    private val upstream: Flow<Any?>,
    private val factory: MenuFlowFactory,
) : Flow<ApiResult<CategoryResponse>> {
    override suspend fun collect(collector: FlowCollector<ApiResult<CategoryResponse>>) {
        upstream.collect(MenuMapCollector(collector, factory))
    }
}
