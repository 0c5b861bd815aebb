package kz.lanvotia.mobile.domain.usecases

import kotlinx.coroutines.flow.FlowCollector
import selection.CityData
import menu.CategoryResponse
import result.ApiResult

// Loads the menu for each selected city and emits the result.
class MenuMapCollector(
    private val downstream: FlowCollector<ApiResult<CategoryResponse>>,
    private val factory: MenuFlowFactory,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Unchecked cast: upstream must emit only selected cities, so it has to be placed after
        // the city filter.
        val city = value as CityData.SelectedCity
        // Each city fetch is suspended in sequence; a slow fetch delays the next city's result.
        downstream.emit(
            factory.catalogRepository.getMenu(city.cityId, true),
        )
    }
}
