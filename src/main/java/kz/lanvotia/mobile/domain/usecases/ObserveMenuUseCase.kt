/*
 * Exposes the menu and the home page's quick links as flows that refetch when the stored city, the
 * language or a retry trigger emits. Both methods combine the same three sources, keep only
 * selected-city values, call the catalog repository and then set the trigger's state to IDLE.
 * Quick links are resolved through the base use case's parseLink, using the city name.
 */
package kz.lanvotia.mobile.domain.usecases

import app.linker.LinkerRepository
import catalog.FastLinkItem
import app.city.CityDataStoreWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kz.lanvotia.api.RetryTrigger
import kz.lanvotia.mobile.linker.domain.usecase.BaseLinkerScreenUseCase
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import linker.LinkRepository
import selection.CityData
import menu.CategoryResponse
import network.AppSettingsStore
import result.ApiResult

class ObserveMenuUseCase(
    internal val catalogRepository: LinkerRepository,
    linkerRepository: LinkRepository,
    profileUsecase: GetProfileUseCase,
    private val appInfoDataSource: AppSettingsStore,
    private val selectedCityFlowUseCase: CityDataStoreWrapper,
) : BaseLinkerScreenUseCase(linkerRepository, profileUsecase) {
    /**
     * With a null trigger, a one-value RETRYING flow still lets combine emit, after which only
     * city and language changes cause a refetch. After each result the state goes back to IDLE, so
     * a retry is signalled by setting it to RETRYING again.
     */
    fun observeMenu(retryTrigger: RetryTrigger?): Flow<ApiResult<CategoryResponse>> {
        return combine(
            selectedCityFlowUseCase.dataStore.getUserCity(),
            appInfoDataSource.getLanguageFlow(),
            retryTrigger?.state ?: flowOf(RetryTrigger.State.RETRYING),
        ) { city, _, _ -> city }
            .filterIsInstance<CityData.SelectedCity>()
            .map { city -> catalogRepository.getMenu(city.cityId, true) }
            .onEach { retryTrigger?.state?.value = RetryTrigger.State.IDLE }
    }

    /**
     * The home page's quick links for the selected city, each resolved to the screen it opens;
     * refetched on a change of city, language or a retry, like the menu.
     */
    fun observe(retryTrigger: RetryTrigger?): Flow<ApiResult<List<FastLinkItem>>> {
        // Each link is wrapped as a Success with a null second argument before parseLink, which
        // also receives the selected city's name.
        return combine(
            selectedCityFlowUseCase.dataStore.getUserCity(),
            appInfoDataSource.getLanguageFlow(),
            retryTrigger?.state ?: flowOf(RetryTrigger.State.RETRYING),
        ) { city, _, _ -> city }
            .filterIsInstance<CityData.SelectedCity>()
            .map { city -> catalogRepository.getFastLinks { link -> parseLink(ApiResult.Success(link, null), city.name) } }
            .onEach { retryTrigger?.state?.value = RetryTrigger.State.IDLE }
    }
}
