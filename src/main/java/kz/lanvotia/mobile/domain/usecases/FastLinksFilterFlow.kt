/*
 * Narrows an untyped upstream flow to its CityData.SelectedCity values, dropping every other
 * emission, including nulls.
 */
package kz.lanvotia.mobile.domain.usecases

import selection.CityData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FastLinksFilterFlow(
    private val upstream: Flow<*>,
) : Flow<CityData.SelectedCity> {
    override suspend fun collect(collector: FlowCollector<CityData.SelectedCity>) {
        upstream.collect { value ->
            if (value is CityData.SelectedCity) {
                collector.emit(value)
            }
        }
    }
}
