/*
 * Wraps an upstream flow of chosen-filter maps so that collecting it runs a FilterMapCollector
 * over each map. Each upstream value yields one search-backed ApiResult<FilterResult>. Each
 * collect call starts a new collection of the upstream flow.
 */
package kz.lanvotia.mobile.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.shop.ProductSearchDependencies
import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kz.lanvotia.filter.domain.models.FilterResult
import result.ApiResult

class FilterMapFlow(
    private val flow: Flow<Map<String, List<ChosenFilterItem>>>,
    private val dependencies: ProductSearchDependencies,
    private val queryFlow: StateFlow<String>,
    private val query: String,
) : Flow<ApiResult<FilterResult>> {

    override suspend fun collect(collector: FlowCollector<ApiResult<FilterResult>>) {
        flow.collect(FilterMapCollector(collector, dependencies, queryFlow, query))
    }
}
