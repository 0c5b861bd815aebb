package kz.lanvotia.mobile.domain.usecases

import kotlinx.coroutines.flow.FlowCollector
import selection.CityData

// Passes on only the values that carry a selected city.
class SelectedCityFilterCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    /**
     * Values that are not a selected city are dropped silently, so the downstream may never
     * receive anything.
     */
    override suspend fun emit(value: Any?) {
        if (value is CityData.SelectedCity) {
            downstream.emit(value)
        }
    }
}
