package kz.lanvotia.filter.data.repositories

import kz.lanvotia.filter.domain.models.ChosenFilterItem
import pv.d_2
import pv.e_2
import pv.m_2

/**
 * Collects the upstream list of chosen filters and emits it grouped by key.
 */
class ChosenFilterMapFlowMap1(
    private val upstream: m_2<List<ChosenFilterItem>>
) : d_2<HashMap<String, ArrayList<ChosenFilterItem>>> {
    /**
     * Each call wraps the given collector in a new grouping collector, so every received list is
     * regrouped from scratch.
     */
    override suspend fun
            collect(
        collector: e_2<HashMap<String, ArrayList<ChosenFilterItem>>>
    ) = upstream.collect(ChosenFilterMapFlowMap1Collector(collector))
}
