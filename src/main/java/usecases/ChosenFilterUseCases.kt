package usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kz.lanvotia.filter.domain.models.FilterResult
import kz.lanvotia.filter.domain.usecases.FilterAvailabilityFlow
import repository.ChosenFilterRepository
import result.ApiResult
import wiring.FilterDependencies

/** Starts the filter screens with the filters the list was shown with. */
class InitChosenFilterUseCase(private val repository: ChosenFilterRepository) {
    suspend fun initChosenFilters(filters: List<ChosenFilterItem>) = repository.save(filters)
}

/** The chosen filters, on every change. */
class GetChosenFilterFlowUseCase(private val repository: ChosenFilterRepository) {
    operator fun invoke(): Flow<List<ChosenFilterItem>> = repository.getChosenFilterFlow()
}

/** The chosen filters as they are now. */
class GetChosenFilterUseCase(private val repository: ChosenFilterRepository) {
    fun execute(): List<ChosenFilterItem> = repository.getAll()
}

class ResetChosenFiltersUseCase(private val repository: ChosenFilterRepository) {
    suspend fun resetChosenFilters() = repository.save(emptyList())
}

class AddChosenCategoryUseCase(private val repository: ChosenFilterRepository) {
    suspend fun addCategory(categoryId: String) = repository.setChosenCategory(categoryId)
}

/** The chosen category id; empty when none is chosen. */
class GetChosenCategoryUseCase(private val repository: ChosenFilterRepository) {
    operator fun invoke(): StateFlow<String> = repository.getChosenCategory()
}

/** Unselects the category when it is the chosen one. */
class UnselectChosenCategoryUseCase(private val repository: ChosenFilterRepository) {
    suspend fun unselect(categoryId: String) {
        if (repository.getChosenCategory().value == categoryId) repository.setChosenCategory("")
    }
}

/**
 * The filters of the chosen category that the server offers under the chosen filters, with the
 * number of products they leave; asked again on every change of the chosen filters.
 */
class GetProductAvailableFilterFlowUseCase(
    private val repository: ChosenFilterRepository,
    private val dependencies: FilterDependencies,
) {
    operator fun invoke(category: StateFlow<String>): Flow<ApiResult<FilterResult>> =
        FilterAvailabilityFlow(repository.getChosenFilterMapFlow(), category, dependencies)
}
