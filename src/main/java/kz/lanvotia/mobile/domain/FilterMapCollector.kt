/*
 * Turns each emitted map of chosen filters into a product search that asks for one item, then
 * emits the result as the filter screen's state. Chosen multi-select items are grouped by their id
 * and sent as search filters. The first range item under "price" supplies the price bounds. The
 * search response's price range, and its filters grouped by filterId, become the items of a
 * FilterResult. The search and mapping run on dependencies.defaultFilters, and the result is
 * emitted only after that block returns.
 */
package kz.lanvotia.mobile.domain

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.shop.ProductSearchDependencies
import mappers.toChosenValues
import filters.MultiSelectResult
import filterapi.FragmentInjector
import kotlinx.coroutines.withContext
import kz.lanvotia.domain.models.filters.FilterParams
import kz.lanvotia.domain.models.filters.MultiSelectFilterItem
import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kz.lanvotia.filter.domain.models.FilterResult
import kz.lanvotia.filter.domain.models.MultiSelectChosenFilterItem
import kz.lanvotia.filter.domain.models.RangeChosenFilterItem
import kz.lanvotia.search.domain.models.SearchProductParams
import kz.lanvotia.search.domain.models.SearchType
import result.ApiResult

/**
 * queryFlow.value is read again on every emit, so the category follows its latest value, while
 * query stays fixed for the collector's lifetime.
 */
internal class FilterMapCollector(
    private val collector: FlowCollector<ApiResult<FilterResult>>,
    private val dependencies: ProductSearchDependencies,
    private val queryFlow: StateFlow<String>,
    private val query: String
) : FlowCollector<Map<String, List<ChosenFilterItem>>> {


    /**
     * Each upstream map causes one full search before this suspend call returns, so the next map
     * is handled only after that.
     */
    override suspend fun emit(value: Map<String, List<ChosenFilterItem>>) {
        val result = withContext(dependencies.defaultFilters) {
            // Chosen multi-select items grouped by their filter id
            val required = hashMapOf<String, ArrayList<ChosenFilterItem>>()

            for (entry in value) {
                for (item in entry.value) {
                    if (item is MultiSelectChosenFilterItem) {
                        // Grouping uses item.id rather than the map key, so items with id "color"
                        // under two different keys end up in one list.
                        if (!required.containsKey(item.id))
                            required[item.id] = arrayListOf(item) else required[item.id]?.add(item)
                    }
                }
            }

            // A missing "price" key or no range item leaves priceItem null, so both min and max
            // become null.
            val priceItem = value["price"]
                ?.filterIsInstance<RangeChosenFilterItem>()
                ?.firstOrNull()
                ?.range

            // A chosen bound wins over the range's own bound; with chosenMin null and min 100, min
            // becomes 100.
            val min = (priceItem?.chosenMin ?: priceItem?.min)?.toInt()
            val max = (priceItem?.chosenMax ?: priceItem?.max)?.toInt()

            with(dependencies) {

                searchProductUseCase(
                    searchProductParams = SearchProductParams(
                        categories = listOf(queryFlow.value),
                        filters = required.mapValues { (_, items) ->
                            items.flatMap { item -> item.toChosenValues() }
                        },
                        queryString = query,
                        page = 1,
                        limit = 1, // only the count and the filters are read
                        priceMin = min,
                        priceMax = max
                    ),
                    searchType = SearchType.FULL
                ).map { response ->
                    val items = mutableListOf<FragmentInjector>()

                    // The price range result is added first, so it always comes before the
                    // multi-select items.
                    items.add(
                        response.priceRange.toRangeResult(
                            filters = value,
                            languages = languageResources
                        )
                    )

                    val groupedFilters = hashMapOf<String, ArrayList<FilterParams>>()

                    response.filters?.forEach { params: FilterParams ->
                        if (!groupedFilters.containsKey(params.filterId))
                            groupedFilters[params.filterId] = arrayListOf(params)
                        else
                            groupedFilters[params.filterId]?.add(params)
                    }

                    // HashMap iteration order is unspecified, so multi-select items may appear in
                    // any order; ids that have no chosen items get an empty selection set.
                    groupedFilters.forEach { (id, params) ->
                        items.add(
                            MultiSelectResult(
                                MultiSelectFilterItem(
                                    id = id,
                                    title = params.firstOrNull()?.filterTitle.orEmpty(),
                                    options = params
                                ),
                                required[id]
                                    ?.filterIsInstance<MultiSelectChosenFilterItem>()
                                    ?.toSet() ?: emptySet()
                            )
                        )
                    }

                    FilterResult(
                        total = response.productsTotal,
                        items = items
                    )
                }
            }
        }
        // Emitting outside withContext keeps the emission in the collector's own coroutine
        // context, as Flow requires.
        collector.emit(result)
    }
}
