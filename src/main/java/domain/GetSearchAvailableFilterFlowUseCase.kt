package domain

import app.shop.ProductSearchDependencies
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kz.lanvotia.filter.domain.models.FilterResult
import kz.lanvotia.mobile.domain.FilterMapFlow
import result.ApiResult

/**
 * The filters that a search for the query offers in the chosen category under the chosen filters,
 * with the number of products found; searched again on every change of the chosen filters.
 */
class GetSearchAvailableFilterFlowUseCase(
    private val dependencies: ProductSearchDependencies,
) {
    operator fun invoke(category: StateFlow<String>, query: String): Flow<ApiResult<FilterResult>> =
        FilterMapFlow(dependencies.chosenFilterRepository.getChosenFilterMapFlow(), dependencies, category, query)
}
