package kz.lanvotia.filter.data.repositories

import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Groups each received list of chosen filters by [ChosenFilterItem.id] and emits the map downstream.
 */
class ChosenFilterMapFlowMap1Collector(
    private val downstream: FlowCollector<HashMap<String, ArrayList<ChosenFilterItem>>>
) : FlowCollector<List<ChosenFilterItem>> {
    override suspend fun emit(value: List<ChosenFilterItem>)
    {
        // A fresh map per list keeps earlier emitted maps unchanged.
        var result = hashMapOf<String, ArrayList<ChosenFilterItem>>()
        value.forEach {
            // Items keep their input order within each group.
            if(result.containsKey(it.id)){
                result[it.id]?.add(it)
            }else{
                result[it.id] = arrayListOf<ChosenFilterItem>(it)

            }
        }

        // An empty list still emits, as an empty map.
        downstream.emit(result)
    }
}
