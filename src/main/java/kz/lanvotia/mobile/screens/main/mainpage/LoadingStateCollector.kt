/*
 * For each emitted city, requests a swipe-style content refresh from the view model; the city
 * itself is ignored.
 */
package kz.lanvotia.mobile.screens.main.mainpage

import city.CityData
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(
    private val viewModel: MainViewModel
) : FlowCollector<CityData> {
    override suspend fun emit(value: CityData) {
        viewModel.refreshContent(isFromSwipe = true)
    }
}
