package kz.lanvotia.filter.data.repositories

import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Collects the upstream list of chosen filters and emits it grouped by key.
 */
class ChosenFilterMapFlowMap1(
    private val upstream: MutableStateFlow<List<ChosenFilterItem>>
) : Flow<HashMap<String, ArrayList<ChosenFilterItem>>> {
    /**
     * Each call wraps the given collector in a new grouping collector, so every received list is
     * regrouped from scratch.
     */
    override suspend fun
            collect(
        collector: FlowCollector<HashMap<String, ArrayList<ChosenFilterItem>>>
    ) = upstream.collect(ChosenFilterMapFlowMap1Collector(collector))
}
