/*
 * Builds the menu flow from hand-written flow steps. The stored city and the language are combined
 * so that each change yields the current city. SelectedCityFilterFlow then drops values that are
 * not a selected city, and MenuMappedFlow fetches the menu for each city that remains.
 */
package kz.lanvotia.mobile.domain.usecases

import app.linker.LinkerRepository
import app.city.CityDataStoreWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kz.lanvotia.api.RetryTrigger
import menu.CategoryResponse
import network.AppSettingsStore
import result.ApiResult

class MenuFlowFactory(
    val catalogRepository: LinkerRepository,
    private val appInfoDataSource: AppSettingsStore,
    private val selectedCityFlowUseCase: CityDataStoreWrapper,
) {
    fun buildMenuFlow(): Flow<ApiResult<CategoryResponse>> {
        // combine waits until every source has emitted once, then re-emits the latest city on any
        // city or language change.
        val cityFlow = combine(
            selectedCityFlowUseCase.dataStore.getUserCity(),
            appInfoDataSource.getLanguageFlow(),
            flowOf(RetryTrigger.State.RETRYING),
        ) { city, _, _ -> city }
        // MenuMapCollector reads catalogRepository through the factory passed here.
        return MenuMappedFlow(SelectedCityFilterFlow(cityFlow), this)
            .onEach { }
    }
}
