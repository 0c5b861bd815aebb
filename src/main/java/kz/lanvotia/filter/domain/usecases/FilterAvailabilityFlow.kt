/*
 * Wraps a flow of chosen-filter maps so that collecting it yields one filter-and-count ApiResult
 * per upstream map.
 */
package kz.lanvotia.filter.domain.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kz.lanvotia.filter.domain.models.FilterResult
import result.ApiResult
import wiring.FilterDependencies

class FilterAvailabilityFlow(
    private val flow: Flow<Map<String, List<ChosenFilterItem>>>,
    private val valueProvider: StateFlow<String>,
    private val dependencies: FilterDependencies
) : Flow<ApiResult<FilterResult>> {

    /**
     * Each collection gets a fresh collector, so separate collectors share no per-collection
     * state.
     */
    override suspend fun collect(collector: FlowCollector<ApiResult<FilterResult>>) {
        flow.collect(
            FilterAvailabilityCollector(collector, valueProvider, dependencies)
        )
    }
}
