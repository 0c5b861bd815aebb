/*
 * Collects the city flow through LoadingStateCollector, suspending until the flow completes or the
 * caller is cancelled.
 */
package kz.lanvotia.mobile.screens.main.mainpage

import city.CityData
import kotlinx.coroutines.flow.Flow

internal suspend fun collectLoadingState(
    flow: Flow<CityData>,
    viewModel: MainViewModel
) {
    flow.collect(collector = LoadingStateCollector(viewModel))
}
