/*
 * A cold flow that, on each collect, passes on only CityData.SelectedCity values from upstream via
 * SelectedCityFilterCollector.
 */
package kz.lanvotia.mobile.domain.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedCityFilterFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SelectedCityFilterCollector(collector))
    }
}
