/*
 * Filters a stream of city states and passes only SelectedCity values on to the wrapped collector.
 */
package kz.lanvotia.mobile.screens.productDetails

import kotlinx.coroutines.flow.FlowCollector
import selection.CityData

class SelectedCityCollector(private val downstream: FlowCollector<CityData.SelectedCity>) : FlowCollector<CityData?> {
    override suspend fun emit(value: CityData?) {
        // Anything else, null included, is dropped without reaching the downstream collector.
        if (value is CityData.SelectedCity) {
            downstream.emit(value)
        }
    }
}
